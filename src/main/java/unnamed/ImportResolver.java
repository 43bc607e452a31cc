package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import lombok.SneakyThrows;

import org.apache.commons.io.FilenameUtils;

public class ImportResolver extends ProcessorBase {


	private BiConsumer<Long, Long> progressCallback = Defaults.noopProgress;


	private long beginTime;
	private long endTime;

	private static final String[] STRINGS;

	// string table, unpacked once at class load
	static {
		String[] decoded = new String[34];
		int count = 0;
		count = decodeSegment("Xa", '\u0002', 35, decoded, count);
		decodeSegment("JH>\u0000e\u001b\u0015b[)\u0015y_VoD \u0003 \u0010S'Y$\u0002 -cJ\r\"\u0008d\u001a\u0015fYl*F]<\u000by\u0016[`\r8\u000fe_XbY-Gi\u0012Eh_8\u0014 \u0010S'Y$\u0002 \r@kH?Gt\u0010\u0015\u001aKB#\u000ci\u0011R'K#\u0015 \u001eFtH!\u0005l\u0016Pt\r%\u0009 )'N$\u000el\u001bGbCl\u000be\u0019A'B:\u0002r_\\i\r8\u000fe_TsY>\u000eb\nAb\r*\u000el\u001a\u0013JH8\u0006 \u0016XwB>\u0013 ZF'\u0010lBs*SE)Gn\u0010Qb\r$\u0006d_TsY>\u000eb\nAb^l\u0005e\u0019ZuHl\u0013h\u001a\u0015jH>\u0000eE\u0015\u0016NY)\n \u0012TsN$\u0002d_W~\r\"\u0006m\u001a\u000f'\u0015n@<\u0008r\u000b\u001bu[!Ir\nYb^\u0009\u0015r\u0010G\u001fDL\"\u0009o\u000b\u0015iL!\u0002 \u000b]b\r%\np\u0010GsH(Gm\u0010QbAl\u0005'E-\u0014 \u0014n@<\u0008r\u000b\u001bu[!In\u0010pkH!\u0002n\u000b\u0010F^?\u0002m\u001dY~\r*\u0008u\u0011Q=\r\u0004Nc\n(\u0007'D8\u0002m\u000c\u001c\u0018n@<\u0008r\u000b\u001bu[!Ia\u000bAuD.\u0012t\u001asnA)\u0004s_9\u0002\u0012n@<\u0008r\u000b\u001bu[!Im\u001aG`D\"\u0000\u001eSE)GR)x'D!\u0017o\rA'Z-\u0014 \u0016[sH>\u0015u\u000fAbI)Fi\u00088M:aFr\u0005*P0gS\r\"\u0002e\u001bF'Ll\u000ce\u0006\u0015fC(Ga_CfA9\u0002:_\u0005IB(\u0002 \u001fn@<\u0008r\u000b\u001bu[!Ia\u000bAuD.\u0012t\u001aFRC>\u0002a\u001bTeA)\u0011'A)\u0001t_@i@-\u0013c\u0017Pc\rd\u0006'Z%\u0013h_)'N$\u000el\u001bGbCl\u0009o\u000b\u0015aB9\u0009d_\\i\r8\u000fe_TsY>\u000eb\nAb\r*\u000el\u001a>JB:\u000en\u0018\u0015sE)Gn\u001eXb\r<\u0015e\u0019\\\u007f\r8\u000fe_GhB8@s_VoD \u0003r\u001a['^$\u0006r\u001a\u0015hC8\u0008 \u000b]b\r>\u0008o\u000b\u0009NY)\ns_Za\r\u0017SE)GR)x'D!\u0017o\rA'K-\u000el\u001aQ=\r\u001an@<\u0008r\u000b\u001bu[!In\u0010tsY>\u000eb\nAbk%\u000be\u0009'N$\u000el\u001bGbC\u000fu[!Ii\u0012Eh_8Ia\nAh\u001aJH>\u0000i\u0011R'Y$\u0002 \u001eAs_%\u0005u\u000bPt\r#\u0001 \u0015SE)GR)x'D!\u0017o\rA'K-\u000el\u001aQ\u001e+\r!\u0002r\u0018Pc\r/\u000fi\u0013QuH\"G(\u0011Pp\u0001l\u0008l\u001b\u001c=\r", '&', 81, decoded, count);
		STRINGS = decoded;
	}

	private static int decodeSegment(String packed, int chunkLength, int key, String[] out, int count) {
		int length = packed.length();
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				chars[j] = (char) (chars[j] ^ (key ^ mix(j)));
			}
			out[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos >= length) {
				return count;
			}
			chunkLength = packed.charAt(pos);
		}
	}

	private static int mix(int index) {
		switch (index % 7) {
			case 0:
				return 86;
			case 1:
				return 124;
			case 2:
				return 29;
			case 3:
				return 54;
			case 4:
				return 81;
			case 5:
				return 46;
			default:
				return 100;
		}
	}

    
    public ImportResolver(EntryPath options) {
    	super(options);
    }
    
    @Override
    public void setListener(ColorPalette listener) {
    	this.listener = listener;
    }
    


	public static Folder execute(EntryPath options) {
		ImportResolver ps = new ImportResolver(options);
		Folder result = ps.build();

		options.record( ps.getSource(), ps.getTarget() );
		return result;
	    }
	    
	
	@Override
	public Folder build() {
		
		ImportJob.autoMode = STRINGS[16].equals( System.getProperty(STRINGS[30]) );
		
		ImportJob job = prepareJob();
		if ( job == null ) {
			return null;
		}
		

	    Node2 mergedRoot = job.getTree();
	    
	    if ( mergedRoot == null ) {
	        return null;
	    }
	    
			if (flatten) {
				mergedRoot.generate(true);
			} 
			

            // if all children of the root share one prefix, move it onto the root's name
            boolean hasCommonPrefix = ImportJob.debugMode;
            
			if ( hasCommonPrefix ) {
				Log.Logger2.debug(STRINGS[25]);
			}
			
			if ( hasCommonPrefix && mergedRoot.getChildren() != null ) {

                boolean markCommon = false;
                String  commonPrefix = null;
				for (Node2 word : mergedRoot.getChildren() ) {
                    if ( ! word.getName().contains("/") ) { markCommon = false; break; }
                    String prefix = word.getName().substring(0, word.getName().lastIndexOf("/"));
                    if ( commonPrefix == null ) { commonPrefix = prefix; }
                    if ( ! commonPrefix.equalsIgnoreCase(prefix) ) { markCommon = false; break; }
                    markCommon = true;
				}
				
				if ( markCommon && commonPrefix != null) {
					mergedRoot.setName(commonPrefix);
					for (Node2 word : mergedRoot.getChildren()) {
						word.setName(word.getName().substring(commonPrefix.length()+1));
					}
					
				}
				
			}
			
			EntryPath options = this.getOptions();
	
			boolean strict = options.isStrict();
			boolean exterior = options.isFull();
			boolean canImportPrimaries = options.isDeep();
		    ImportOptions primary = options.getOptions();
	        Folder imported = createFolder(getOptions().getSourceFile(), 
	                mergedRoot,
	                primary, 
	                options.getLocale(), 
	                strict,
	                exterior, 
	                this.getSearchPath(),
	                job.importRoots,
	                canImportPrimaries,
	                options.getCount()
	        );
   
		    applyRules( imported, strict &&  exterior );
		    
		    new ModelProcessor( imported, this.getRequestedName(), 
		            Dialect.RVM,
		            strict, exterior, true,  
		            options.getDepth(), 
		            options.getLimit(), 
		            primary, null, options.getFilter(), canImportPrimaries,  null, true, null, null, options.getWorkspace() ).run();

	        return imported;
	}

    private void applyRules(Folder folder, boolean markApplied) {
        runPending(folder, markApplied);
        applyMetaImports(folder, markApplied);
    }

    private void runPending(Folder folder, boolean markApplied) {
        List<Folder> assemblies = new ArrayList<>();
        folder.forEachSubfolder ( subfolder -> collectAssemblies( subfolder,  assemblies ) );
        for (Folder assembly : assemblies) {
            if (assembly.isSealed()) continue;
            if ( ! assembly.isTop() ) {
                assembly.markApplied(markApplied);
            }
        }

    }
    
    public boolean collectAssemblies(Folder target, List<Folder> assemblies) {
        Consumer<Instruction> consumer = instruction -> {
            if ( ((Binding)instruction).getEntity() != Handle.ASSEMBLY ) return;
            assemblies.add(target);
            Log.Logger2.debug( new StringBuilder(STRINGS[12]).append( target.getPath() ).toString() );
        };

        Walker registry = Walker.getInstance();
        if (registry.getLogLevel() > 2 ) {
            Log.Logger2.debug( new StringBuilder(STRINGS[3]).append(target.getPath()).toString() );
        }
        return registry.walk(consumer, target);
    }
    
    private void applyMetaImports(Folder folder, boolean markApplied) {
        folder.forEachImport( import_ -> addMetaImports( import_, markApplied )  );
    }

    public static boolean addMetaImports(ImportTarget target, boolean markApplied) {
        if (target == null) return false;

        Consumer<Instruction> consumer = instruction -> {
            Binding binding = (Binding)instruction;
            if ( binding.getEntity() != Handle.ADD_META_IMPORT ) return;
            List<?> args = binding.getChildren();
            if (args.size() < 2) {
                Log.Logger2.error(  new StringBuilder(STRINGS[19]).append( target.getPath() ).toString() );
                return;
            }
            String k = ((Argument) args.get(0)).getValue();
            String v = ((Argument) args.get(1)).getValue();
            target.addMetaImport(k, v, markApplied);
            Log.Logger2.debug( String.format( STRINGS[5], k, v ) );
        };

        Walker registry = Walker.getInstance();
        if (registry.getLogLevel() > 2) {
            Log.Logger2.debug( new StringBuilder(STRINGS[2]).append(target.getPath()).toString() );
        }
        return registry.walk(consumer, target);
    }


	public ImportJob prepareJob()  {
	    
	    ImportJob job = newJob();
	    if ( job == null ) return null;
        Node2 newRoot = job.getTree();
        if ( newRoot == null || StringUtils.isEmpty( newRoot.getChildren() ) ) return null;
        Node2 root = newRoot.getChildren().size() > 1 ? newRoot : newRoot.getChildren().get(0);
    
        File out = getOutputFile();
	    if ( out.exists() ) {
             String level = LogLevel2.INFO.getCode();
             String message = Messages.get(STRINGS[15]) + out.toString();
	         logMessage(level, message);
	
	         if ( Walker.getInstance().getLastError() != null ) {
                 String msg = Messages.get(STRINGS[8]) + Walker.getInstance().getLastError();
                 logMessage(level, msg);
	         } else {
	             logMessage(level, Messages.get(STRINGS[17]));
	         }
	
	         // load the previous output in place of the input, then restore the input
	         File inputFile = this.getOptions().getFile();
             this.getOptions().setFile(out);
	
		     ParseResult productIn = new Loader(this.getOptions()).load();
             Widget prev = productIn.getWidget();
             if ( prev == null ) {
                 logMessage(LogLevel2.INFO.getCode(), Messages.get(STRINGS[21]));
                 this.getOptions().setFile(inputFile);
                 runJob(job);
                 return job;
             }

	         String targetName = root.getName();
		     Node2 toRoot = findNode(prev, (node) -> {
	             if ( node == null ) return false;
	             return targetName.equals( node.getName() ); }
	         );

	         if ( toRoot == null ) {
                     String errorMsg = Messages.get(STRINGS[11], targetName);
                     logMessage(LogLevel2.INFO.getCode(), errorMsg);
        
		     } else {
	             mergeNodes( root, toRoot );
		     }

             this.getOptions().setFile(inputFile);
	     } else {
             logMessage(LogLevel2.INFO.getCode(), Messages.get(STRINGS[28]));
	     }

		
        runJob(job);
		return job;		
	}

    // breadth-first search for the first node accepted by the predicate
    @Nullable2
    public static Node2 findNode(final Node2 root, Predicate<Node2> terp) {

        Deque<Node2> stack = new ArrayDeque<>();
        stack.add(root);

        while ( ! stack.isEmpty() ) {
            Node2 node = stack.pollFirst();

            if ( terp.test(node) ) {
                return node;
            }
            for (Node2 child : node.getChildren()) {
                stack.addLast( child );
            }
        }

        return null;
    }


	@SneakyThrows
	public ImportJob newJob() {

	    EntryPath options = this.getOptions();
	    initOptions(options);
		ImportOptions importOptions = options.getOptions();
		Campaign campaign = importOptions == null ? null : importOptions.getCampaign();
		ImportJob job = new ImportJob(
                this.getOptions().getSourceFile(),
                campaign,
                options.getLimit(),
                true,
                true, 
                this.getSearchPath() );
	    try {
            if (listener != null)
                job.setListener(listener);
        } catch (Exception err) {
	    	throw err;
	    }
		job.mode = MainWindow4.defaultMode;
	    job.setBase( options.getTransform() );
	    job.setProgress(progressCallback);

	    try {
			job.setTarget( this.getRequestedName() );
		} catch (Exception err) {
	    	Log.Logger2.error( new StringBuilder(STRINGS[9]).append( this.getRequestedName() ).toString()  );
	    	Log.Logger2.error(Log.stackTrace(err));
	    	return null;
			
		}
	    
	    return job;
	}

    private boolean runJob(ImportJob job) {

		ExecutorService pool = Executors.newSingleThreadExecutor();
		Future<?> future = job.submit(job.getTree(), pool);
        captureState(job);
		try {
			return (Boolean) future.get(10, TimeUnit.DAYS);
		} catch (InterruptedException err) {
	    	Log.Logger2.error(Log.stackTrace(err));
            String level = LogLevel2.ERROR.getCode();
            String msg = STRINGS[18];
            logMessage(level, msg);
	        Thread.currentThread().interrupt();
		} catch (ExecutionException | TimeoutException err) {
	    	Log.Logger2.error(STRINGS[27] + this.options.getFile().getPath());
	    	Log.Logger2.error(Log.stackTrace(err));
            String level = LogLevel2.ERROR.getCode();
            String msg = STRINGS[32];
            logMessage(level, msg);
		}
        return false;
	}


    private void captureState(ImportJob job) {
        resultRoot = job.getResultRoot();
        resultMeta = job.getResultMeta();
        notifyDone();
    }

    /**
     * Copies the children of a node, so that callers may change the copy
     * without touching the node itself.
     * @param root the node to copy children of
     * @return the copy, empty if the node has no children
     */
    public static List<Node2> copyChildren(Node2 root) {
		return StringUtils.isEmpty( root.getChildren() ) ? new ArrayList<>() : new ArrayList<>( root.getChildren() );  
	}
	
    public boolean mergeNodes(@NonNull Node2 fromNode, @NonNull Node2 toNode) {

    	if ( ! fromNode.getName().equals( toNode.getName() )) {
    		return false;
    	}
    	
    	Log.Logger2.debug(STRINGS[31] + fromNode.getFullPath() + STRINGS[23] + toNode.getFullPath());
    	
    	if ( ! fromNode.getAttrs().isEmpty() ) {
	    	Log.Logger2.debug(STRINGS[6] + fromNode.getFullPath());
    	}

    	Node2 mergeNode = fromNode;
		Node2 updateNode = toNode;
    	mergeNode.mergeAttrs( updateNode.getAttrs());
    	
    	if ( mergeNode.getChildren() == null || updateNode.getChildren() == null) return true;

    	int newChildCount = updateNode.getChildren() == null ? 0 : updateNode.getChildren().size();
    	int totalOldChildCount = mergeNode.getChildren() == null ? 0 : mergeNode.getChildren().size();
    	int oldLeft = newChildCount;
    	int newleft = totalOldChildCount;
    	
    	// each child is paired with the first child of the other node it merges with
    	for (Node2 newNode : mergeNode.getChildren()) {
    		for (Node2 oldNode : updateNode.getChildren()) {
    			if ( mergeNodes(newNode, oldNode) ) {
    				oldLeft--;
    				newleft--;
    				break;
    			}
    		}
    	}

    	if ( oldLeft > 0 && ! StringUtils.isEmpty( fromNode.getItems() ) ) {
    		// unmatched children may still match one of the items by name
    		List<Layer> remainingOI = new ArrayList<>(mergeNode.getItems());
	    	int len = mergeNode.getItems() == null ? 0 : mergeNode.getItems().size();

			for ( int i=0; i<remainingOI.size(); i++ ) {

				for (int j=0; j<updateNode.getChildren().size(); j++) {
					
					if ( remainingOI.get(i).getText().equals( updateNode.getChildren().get(j).getName() ) ) {
						Log.Logger2.debug(STRINGS[7] + fromNode.getFullPath() + "" + remainingOI.get(i).getText() + STRINGS[0] + updateNode.getChildren().get(j).getFullPath());
						len--;
						oldLeft--;
						break;
					} 
					
				}
				
			}

			if ( len > 0 ) {
                logMessage(LogLevel2.ERROR.getCode(), STRINGS[26] + fromNode.getFullPath() + STRINGS[22] + remainingOI.size() + STRINGS[14]);
            }
    	}
    	
    	if (newleft > 0) {
            logMessage(LogLevel2.ERROR.getCode(), STRINGS[20] + mergeNode.getFullPath() + STRINGS[10] + newleft + STRINGS[24]);
    	}

    	if (oldLeft > 0) {
            logMessage(LogLevel2.ERROR.getCode(), STRINGS[20] + updateNode.getFullPath() + STRINGS[10] + oldLeft + STRINGS[4]);
    	}
    	if (Diagnostics.isEnabled() && ( newChildCount > 0 || totalOldChildCount > 0 ) && oldLeft + newleft == 0) {
    		logMessage(STRINGS[13], STRINGS[1] + mergeNode.getFullPath() + STRINGS[33] + newChildCount + "" + totalOldChildCount + STRINGS[29]);
    	}

		return true;
	
	}
    
    private File getOutputFile() {
        File input = getOptions().getFile();  
        return new File(input.getParentFile(), FilenameUtils.getBaseName(input.getName()) + Exporter2.keySpecAi.getExtension());
	}

}

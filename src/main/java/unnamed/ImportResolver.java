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
		count = decodeSegment("", '\u0002', 35, decoded, count);
		decodeSegment("", '&', 81, decoded, count);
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
		
		ImportJob.autoMode = STRINGS[16].equals( Resources.lookup(STRINGS[30]) );
		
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
                    if ( ! word.getName().contains("") ) { markCommon = false; break; }
                    String prefix = word.getName().substring(0, word.getName().lastIndexOf(""));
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
		    ImportOptions primary = options.getImportOptions();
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
		            primary, null, options.getFilter(), canImportPrimaries,  null, true, null, null, options.getExtra() ).run();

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

        LayerRegistry registry = LayerRegistry.getInstance();
        if (registry.getLevel() > 2 ) {
            Log.Logger2.debug( new StringBuilder(STRINGS[3]).append(target.getPath()).toString() );
        }
        return registry.visit(consumer, target);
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
            String k = ((Argument2) args.get(0)).getValue();
            String v = ((Argument2) args.get(1)).getValue();
            target.addMetaImport(k, v, markApplied);
            Log.Logger2.debug( String.format( STRINGS[5], k, v ) );
        };

        LayerRegistry registry = LayerRegistry.getInstance();
        if (registry.getLevel() > 2) {
            Log.Logger2.debug( new StringBuilder(STRINGS[2]).append(target.getPath()).toString() );
        }
        return registry.visit(consumer, target);
    }


	public ImportJob prepareJob()  {
	    
	    ImportJob job = newJob();
	    if ( job == null ) return null;
        Node2 newRoot = job.getTree();
        if ( newRoot == null || StringUtils.isEmpty( newRoot.getChildren() ) ) return null;
        Node2 root = newRoot.getChildren().size() > 1 ? newRoot : newRoot.getChildren().get(0);
    
        File out = getOutputFile();
	    if ( out.exists() ) {
             String level = LogLevel2.INFO.getLabel();
             String message = Messages.get(STRINGS[15]) + out.toString();
	         logMessage(level, message);
	
	         if ( LayerRegistry.getInstance().getLastError() != null ) {
                 String msg = Messages.get(STRINGS[8]) + LayerRegistry.getInstance().getLastError();
                 logMessage(level, msg);
	         } else {
	             logMessage(level, Messages.get(STRINGS[17]));
	         }
	
	         // load the previous output in place of the input, then restore the input
	         File inputFile = this.getOptions().getFile();
             this.getOptions().setFile(out);
	
		     ParseResult productIn = new Loader(this.getOptions()).load();
             Model prev = productIn.getWidget();
             if ( prev == null ) {
                 logMessage(LogLevel2.INFO.getLabel(), Messages.get(STRINGS[21]));
                 return job;
             }

	         String targetName = root.getName();
		     Node2 toRoot = findNode(prev, (node) -> {
	             if ( node == null ) return false;
	             return targetName.equals( node.getName() ); }
	         );

	         if ( toRoot == null ) {
                     String errorMsg = Messages.get(STRINGS[11], targetName);
                     logMessage(LogLevel2.INFO.getLabel(), errorMsg);
        
		     } else {
	             mergeNodes( root, toRoot );
		     }

             this.getOptions().setFile(inputFile);
	     } else {
             logMessage(LogLevel2.INFO.getLabel(), Messages.get(STRINGS[28]));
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
		ImportOptions importOptions = options.getImportOptions();
		Campaign campaign = AppContext3.resolve(importOptions, Campaign.class);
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
	    job.setBase( options.getBase() );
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
            String level = LogLevel2.ERROR.getLabel();
            String msg = STRINGS[18];
            logMessage(level, msg);
	        Thread.currentThread().interrupt();
		} catch (ExecutionException | TimeoutException err) {
	    	Log.Logger2.error(STRINGS[27] + this.options.getFile().getPath());
	    	Log.Logger2.error(Log.stackTrace(err));
            String level = LogLevel2.ERROR.getLabel();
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
					
					if ( remainingOI.get(i).getName().equals( updateNode.getChildren().get(j).getName() ) ) {
						Log.Logger2.debug(STRINGS[7] + fromNode.getFullPath() + "" + remainingOI.get(i).getName() + STRINGS[0] + updateNode.getChildren().get(j).getFullPath());
						len--;
						oldLeft--;
						break;
					} 
					
				}
				
			}

			if ( len > 0 ) {
                logMessage(LogLevel2.ERROR.getLabel(), STRINGS[26] + fromNode.getFullPath() + STRINGS[22] + remainingOI.size() + STRINGS[14]);
            }
    	}
    	
    	if (newleft > 0) {
            logMessage(LogLevel2.ERROR.getLabel(), STRINGS[20] + mergeNode.getFullPath() + STRINGS[10] + newleft + STRINGS[24]);
    	}

    	if (oldLeft > 0) {
            logMessage(LogLevel2.ERROR.getLabel(), STRINGS[20] + updateNode.getFullPath() + STRINGS[10] + oldLeft + STRINGS[4]);
    	}
    	if (Diagnostics.isEnabled() && ( newChildCount > 0 || totalOldChildCount > 0 ) && oldLeft + newleft == 0) {
    		logMessage(STRINGS[13], STRINGS[1] + mergeNode.getFullPath() + STRINGS[33] + newChildCount + "" + totalOldChildCount + STRINGS[29]);
    	}

		return true;
	
	}
    
    private File getOutputFile() {
        File input = getOptions().getFile();  
        return new File(input.getParentFile(), FilenameUtils.getBaseName(input.getName()) + Exporter2.keySpecAi.getSuffix());
	}

}

package unnamed;

/**
 * Writes the owner window through the given settings whenever an export event arrives.
 */
class RepaintListener implements RepaintSource {
	final MainWindow4 owner;
	
	private final Settings writer;
	
	RepaintListener(MainWindow4 owner,Settings writer){
		this.owner=owner;
		this.writer=writer;
	}
	@Override
	public void started(ExportEvent e){
		writer.write(owner);
	}
	
	@Override
	public void updated(ExportEvent e){
		writer.write(owner);
	}
	
	@Override
	public void finished(ExportEvent e){
		writer.write(owner);
	}
	
	@Override
	public void cancelled(ExportEvent e){
		writer.write(owner);
	}
}

package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class ThrottledTaskRunner {

    private static final String[] strings;

    private boolean stopped = false;

    private double budget = 120000;

    public void setThrottle(boolean stopped, double budget) {
        this.budget = budget;
        this.stopped = stopped;
    }

    public double getBudget() {
        return budget;
    }

    private boolean running = false;
    public boolean isRunning() { return running; }

    final Queue<IoBuffer> pending;
    final Queue<IoBuffer> buffer;
    List<IoBuffer> items;

    public Queue<IoBuffer> getBuffer() { return buffer; }

    private float progress = 0;
    public float getProgress() { return progress; }
    private long transferred = 0;
    public long getTransferred() { return transferred; }
    private long remaining = 0;
    public long getRemaining() { return remaining; }

    final AtomicLong completed = new AtomicLong(0);
    final AtomicLong total = new AtomicLong(0);

    int capacity;
    final int multiplier;
    int capacityLimit = 500;

    public boolean paused = false;

    final IndexConfig config;
    private String label;
    final UnaryOperator<Candidate> transform;
    final Predicate<Candidate> predicate;
    final ScanFile source;
    private final ExecutorService executor;
    private CountDownLatch doneLatch;
    private CompletableFuture<Boolean> result;
    private ProgressTracker tracker = new ProgressTracker();
    private Consumer<String> messageSink = Log.Logger2::debug;
    private int count;

    public ThrottledTaskRunner(ExecutorService executor, int capacity, Queue<IoBuffer> pending, List<IoBuffer> items, IndexConfig config, ScanFile source) {
        this.buffer = new ArrayBlockingQueue<>(1_000_000);
        this.pending = pending;
        this.items = items;
        this.executor = executor;
        this.config = config;
        this.label = this.config.outputDir.toString();
        UnaryOperator<Candidate> operator = config.transformFactory.create();
        this.transform = operator != null ? operator : UnaryOperator.identity();
        this.predicate = this.config.filter != null ? config.filter : candidate -> true;
        this.source = source;
        this.multiplier = this.config.scale.get();
        if ((long) capacity * multiplier >= Integer.MAX_VALUE) {
           capacity = Integer.MAX_VALUE / multiplier;
        }
        this.capacity = capacity * multiplier;
    }

    public int transferChunk(ScanFile source, double now, double BUDGET) throws IOException, InterruptedException {
        int transferred = 0;
        try (NodeHandle input = source.open()) {
            if (source.pendingCount() > 0) {
                double lastModified = source.lastModified();
                if (now - lastModified <= BUDGET) {
                    return transferred;
                }
                transferred = source.transfer();
            }
            return transferred;
        }
        catch (NodeAccessException ignored) {
            return 0;
        }
    }

    public CompletableFuture<Boolean> start2(Deque<ScanItem> deque, long remaining, int circuitBreakerTripper, int workerNum) throws InterruptedException {
        Log.Logger2.debug(strings[18]);
        running = true;
        this.remaining = remaining;
        this.capacityLimit = circuitBreakerTripper;
        AtomicInteger counter = new AtomicInteger(0);
        ExecutorService threadPool = Executors.newFixedThreadPool(workerNum, task -> new Thread(task, strings[13] + counter.incrementAndGet()));
        workers = new ArrayList<>(workerNum);
        int totalItems = deque.size();
        total.set(totalItems);
        CountDownLatch latch = new CountDownLatch(workerNum);

        for (int i = 0; i < workerNum; i++) {
            Worker worker = new Worker(this, latch);
            workers.add(worker);
            threadPool.submit(worker);
        }
        Log.Logger2.debug(strings[3] + workerNum + strings[21]);
        doneLatch = new CountDownLatch(totalItems);
        this.count = totalItems;
        result = new CompletableFuture<>();
        new Thread(() -> {
            while (!hasFailed() && !result.isDone()) {
                // Adjust the transfer budget to the buffer fill level unless stopped.
                if (!stopped) {
                    if (this.paused) {
                        this.budget = 0.0d;
                    } else if (this.buffer.size() > 0.75 * capacityLimit) {
                        this.budget = 300000;
                    } else if (this.buffer.size() < 0.4 * capacityLimit) {
                        this.budget = 60000;
                    } else {
                        this.budget = 120000;
                    }
                }
                try {
                    double currentBudget = this.budget;
                    long currentTime = System.currentTimeMillis();
                    this.source.traverse(TraversalOrder.LEVEL_BY_LEVEL, chunkNode -> {
                        try {
                            this.transferred += transferChunk((ScanFile) chunkNode, currentTime, currentBudget);
                        } catch (IOException ex) {
                            throw new UncheckedIOException(ex);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        return true;
                    });
                    Thread.sleep(1000);
                }
                catch (UncheckedIOException e) {
                    Log.Logger2.error(strings[2]);
                    Log.Logger2.error(Log.stackTrace(e));
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                    throw e;
                } catch (Exception e) {
                    Log.Logger2.error(strings[6]);
                    Log.Logger2.error(Log.stackTrace(e));
                }
            }
        }).start();
        executor.submit(() -> submitNext(deque));
        Log.Logger2.debug(strings[22]);
        return result.thenApplyAsync(done -> {
            Log.Logger2.debug(strings[1]);
            try {
                doneLatch.await();
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            if (Boolean.TRUE.equals(done)) {
                long flTotal = 0;
                long gridCompareTotal = 0;
                long livenessTotal = 0;
                int failedCaptures = 0;
                int captures = 0;

                for (Worker worker : workers) {
                    flTotal += worker.flCount;
                    gridCompareTotal += worker.gridCompareCount;
                    livenessTotal += worker.livenessCount;
                    failedCaptures += worker.failedCaptures;
                    captures += worker.captures;
                }
                Log.Logger2.debug(String.format(strings[15]));
                Log.Logger2.debug(String.format(strings[17]));
                Log.Logger2.debug(String.format(strings[24], flTotal + gridCompareTotal));
                Log.Logger2.debug(String.format(strings[12], gridCompareTotal, gridCompareTotal * 20));
                Log.Logger2.debug(String.format(strings[20], flTotal, flTotal * 20));
                Log.Logger2.debug(String.format(strings[23], livenessTotal, livenessTotal * 20));
                Log.Logger2.debug(String.format(strings[19], failedCaptures, captures));
                Log.Logger2.debug(String.format(strings[25]));
            } else {
                Log.Logger2.error(strings[8]);
            }
            threadPool.shutdown();
            return done;
        });
    }

    // Sum of the workers' fl counts.
    public long getWorkerTotal() {
        long total = 0;
        for (Worker worker : workers) {
            total += worker.flCount;
        }
        return total;
    }

    private List<Worker> workers;

    private void submitNext(Deque<ScanItem> deque) {
        if (!deque.isEmpty()) {
            ScanItem cu = deque.pop();
            cu.prepare();
            PointCloudIndexer.appendToFile(label,
                    strings[10],
                    strings[7] + cu.getName() + "\n");
            this.messageSink.accept(strings[0] + cu.getName());
            this.tracker.track(cu.getName());
            cu.ready().thenAccept(done -> {
                if (done) {
                    processItem(cu, deque);
                }
            });
        } else {
            Log.Logger2.debug(strings[16]);
        }
    }

    private void processItem(ScanItem cu, Deque<ScanItem> deque) {
        try{
            cu.prepare();
            ItemTask task = new ItemTask(this, cu);
            Iterator<Candidate> iterator = cu.candidates(1);
            onItemDone(iterator, task, deque);
        } catch (RuntimeException e) {
            result.cancel(false);
            if (e.getCause() instanceof InterruptedException) {
                Thread.currentThread().interrupt();
                return;
           }
            throw e;
        }
    }

    private void onItemDone(Iterator<Candidate> iterator, ItemTask task, Deque<ScanItem> deque) {
        float doneShare = this.count - deque.size() - 1;
        try {
            if (task.advance(iterator)) {
                PointCloudIndexer.appendToFile(this.label,
                        strings[26],
                        strings[9] + task.summary + "\n");
                this.messageSink.accept(strings[5] + task.summary);
                long delta = task.totalCount - task.leftCount;
                remaining -= delta;
                executor.submit(() -> submitNext(deque));
                doneLatch.countDown();
                checkCompletion();
                progress = (1.0f + doneShare) / count;
            } else {
                executor.submit(() -> onItemDone(iterator, task, deque));
                progress = doneShare / count + task.progress() / count;
            }
        } catch (StateException ex) {
            Log.Logger2.debug(strings[14]);
            Scheduler.schedule(() -> {
                executor.submit(() -> onItemDone(iterator, task, deque));
            }, 1_000_000_000L, 1000L);
        } catch (Exception e) {
            Log.Logger2.error(e.getMessage());
            PointCloudIndexer.appendToFile(this.label, strings[27], strings[28]);
            PointCloudIndexer.appendToFile(this.label, strings[11], Log.stackTrace(e));
            failure = e;
            result.complete(false);
            while (doneLatch.getCount() > 0) {
                doneLatch.countDown();
            }
        }
    }

    private Exception failure;

    public boolean hasFailed() {
        return getFailure() != null;
    }

    public Exception getFailure() {
        return failure;
    }

    private void enqueue(IoBuffer item) {
        total.incrementAndGet();
        if (item.data.remaining() == 0) {
            Log.Logger2.error(strings[4]);
            return;
        }
        buffer.offer(item);
    }

    final void checkCompletion() {
        long n = completed.incrementAndGet();
        if (n == total.get()) {
            result.complete(true);
        }
    }

    private float reported = -1;
    private final AtomicLong pointsRead = new AtomicLong();

    /** @return whether the progress changed since the last call */
    public boolean hasUpdate() {
        boolean changed = progress != reported;
        reported = progress;
        return changed;
    }

    /** @return the points read from the items so far */
    public long getItemCount() {
        return pointsRead.get();
    }

    void countRead(long count) {
        pointsRead.addAndGet(count);
    }

    /** @return whether every item is read (or the run failed) */
    public boolean allTasksComplete() {
        return result != null && result.isDone();
    }

    /** @return what made the run fail, or null */
    public Exception getError() {
        return failure;
    }

    /** @return whether the workers will get no more buffers */
    boolean itemsDone() {
        return hasFailed() || (doneLatch != null && doneLatch.getCount() == 0);
    }

    public void setListeners(ProgressTracker tracker, Consumer<String> messageSink) {
        this.tracker = tracker;
        this.messageSink = messageSink;
    }
    
    static {
        // Decodes the packed string table.
        String[] decoded = new String[29];
        int n = 0;
        String packed = "\u00076jMW@4u'cL\u001eG=%&\u007f\u0009XG?0s\u0017\u00022b]W@4u5d[\u001eZ;0s|FLE6' 2\u00162eGQZs8<}L\u001eZ;0s{FW@'&sdO\u001eOs;<oL\u001eZ<u:\u007fZ\u001eM26;n\u0009XG?0\u0008\u0006'j[JK7u\u001c\u0014=+LS^',si\\XH6's|HM\u000e?05\u007f\u0009Q['\u0005\u00076jM\u001e\u0016\u0001;n\u0009\\[726\u007f\u0009RA<%smHWB61\u0008\u0006'j[JK7u\u0013\u0001;n\u0009W@70+bGY\u000e54:gLZ\u0005\u0011<eL\u001e\u0005<'nDM\u00060!yFL]\u001f\u0005<bGJ]s9<dB[Js4'1\u0009\u001bJs}vo\u0009\\W'0 \"\r<=oLF\u0003$:!`LL\u0003\u001c\u001b<+OLK6u1~OXK!ys\u007f[GG=2sjN_G=";
        int packedLength = packed.length();
        int partLength = '\u0017';
        int position = -1;
        int key = 82;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 7;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 89;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    case 4:
                        mask = 108;
                        break;
                    case 5:
                        mask = 124;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[n++] = new String(chars).intern();
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "\u0011,oXBMy\u000c\u000b,;PZ[.e/~_Z\u0007hn6\u0014\u0003\u0013n\u0014\u00167zKZW-\"coQK\u001e4*1p\\\\M\u0017\u0000.kMW\u001e!0%}\\\\Myef\u007f\u0019AXc`'\u001f\u0015,rWZMc-\"u]KZc*-!\u0019\u000bZcmf\u007f\u0019LG7 02\u0008e4tKE[16\u001b\u0011+~\u0019HW167;PZ[.e*h\u0019]K!(*oMKZ\u0017\u000c'w\\\u000eL,0-\u007fJ\u0014\u001ef!c3\u001cJ\u001e.6j\u0012\u0015,rWZMc-\"u]B['\u007fc>]\u0007hn6\u0014\u0003\u0013n\u0005,7~T]\u0006 1iV\\M \u000c-\u007f\\VW-\"c}XGR&!o;JK[c 1iV\\Mm),|3";
            packedLength = packed.length();
            partLength = '\u0007';
            position = -1;
            key = 66;
            lastPart = true;
        }
        strings = decoded;
    }
}

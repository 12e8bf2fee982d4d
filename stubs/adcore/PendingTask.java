// Stand-in for the ad SDK's queued ad task: runs its work when the queue starts it.
package adcore;

public class PendingTask {
    private final Runnable work;

    public PendingTask(Runnable work) {
        this.work = work;
    }

    public void run() {
        work.run();
    }
}

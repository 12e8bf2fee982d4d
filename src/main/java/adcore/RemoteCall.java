/*
 * A deferred action that receives the RemoteService to call once it exists.
 */
package adcore;

/**
 * One call to make on a remote service once it is available.
 */
public interface RemoteCall {
    void call(RemoteService service);
}

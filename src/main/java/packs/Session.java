/*
 * Holds a session id, an app version code and a PackState; the PackState stays mutable through its
 * status.
 */
package packs;

/**
 * One asset-pack download session.
 */
public class Session {
    public final int sessionId;
    public final int appVersionCode;
    public final PackState packState;

    public Session(int sessionId, int appVersionCode, PackState packState) {
        this.sessionId = sessionId;
        this.appVersionCode = appVersionCode;
        this.packState = packState;
    }
}

/*
 * Runs one of two failure paths on a Connection, chosen by kind: kind 0 fails it with code 2 as
 * disconnected, and any other kind fails it with code 1 on a binding timeout.
 */
package messenger;

public final class DisconnectTask implements Runnable {
    public final Connection owner;
    public final int kind;
    public DisconnectTask(Connection connection, int i) {
        this.kind = i;
        switch (this.kind){
            case 0:
            case 1:
                this.owner = connection;
                break;
            default:
                this.owner = connection;
                break;
        }
    }
    @Override
    public final void run(){
        switch (this.kind){
            case 0: {
                Connection connection = this.owner;
                connection.fail(2, "Service disconnected");
                break;
            }
            default: {
                Connection connection = this.owner;
                synchronized (connection) {
                    // The state is checked under the connection's lock, so a connection that has
                    // left state 1 is left alone.
                    if (connection.state == 1) {
                        connection.fail(1, "Timed out while binding");
                    }
                }
                break;
            }
        }
    }
}

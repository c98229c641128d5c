/*
 * A remote interface. Every call may throw RemoteException when it crosses the process boundary.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISessionService extends IInterface {
    boolean toggle(boolean enabled) throws RemoteException;

    void putFlag(String key, boolean value) throws RemoteException;

    String getToken() throws RemoteException;

    String getString(String key) throws RemoteException;
}

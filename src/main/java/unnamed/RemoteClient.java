package unnamed;

import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands a start to an instance of the program already running on this machine, through Java RMI on the
 * local registry; a running instance offers itself with {@link #submit(AppContext2)}.
 */
public class RemoteClient {
	private static final String NAME = "unnamed.Launcher";

	/** What a running instance offers to later starts. */
	public interface Instance extends Remote {
		/** Takes over a start with these options; true when it did. */
		boolean open(Map<String, String> options) throws RemoteException;
	}

	private Instance offered;

	private Registry registry() throws RemoteException {
		return LocateRegistry.getRegistry("localhost", Registry.REGISTRY_PORT);
	}

	private Instance lookup() throws RemoteException {
		try {
			return (Instance) registry().lookup(NAME);
		} catch (NotBoundException e) {
			return null;
		}
	}

	public boolean isRunning() throws RemoteException {
		try {
			return lookup() != null;
		} catch (RemoteException e) {
			return false;
		}
	}

	public boolean call(Map<String, String> options) throws RemoteException {
		Instance running = lookup();
		return running != null && running.open(new HashMap<>(options));
	}

	/** Offers this instance to later starts. */
	public void submit(AppContext2 context) {
		try {
			Registry registry;
			try {
				registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
			} catch (RemoteException e) {
				registry = registry();
			}
			Instance instance = options -> {
				Launcher.dispatch(context);
				return true;
			};
			offered = (Instance) UnicastRemoteObject.exportObject(instance, 0);
			registry.rebind(NAME, offered);
		} catch (RemoteException e) {
			Log.Logger2.warn(Log.stackTrace(e));
		}
	}

	/** Withdraws this instance from later starts. */
	public void stop() {
		if (offered == null) {
			return;
		}
		try {
			registry().unbind(NAME);
			UnicastRemoteObject.unexportObject(offered, true);
		} catch (RemoteException | NotBoundException e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
		offered = null;
	}
}

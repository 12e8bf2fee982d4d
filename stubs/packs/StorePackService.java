// Stand-in for the Play Store's asset-pack service: keeps per session the last request made and
// the packs asked to be removed.
package packs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorePackService implements PackService {
    public final Map<Integer, String> requests = new HashMap<>();
    public final List<String> removedPacks = new ArrayList<>();

    @Override
    public void notifySession(int sessionId, String packName) {
        requests.put(sessionId, "completed " + packName);
    }

    @Override
    public void cancelSession(int sessionId) {
        requests.put(sessionId, "canceled");
    }

    @Override
    public void removePacks(List<String> packNames) {
        removedPacks.addAll(packNames);
    }
}

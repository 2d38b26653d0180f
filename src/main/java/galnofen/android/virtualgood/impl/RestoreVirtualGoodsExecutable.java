/*
 * Turns restored purchase records into the virtual goods they refer to. It reads the id-to-good
 * map from the GetVirtualGoodsExecutable result and the Restores result from the collection, so
 * both must be present there. The matched goods are published as a Result, which
 * RestoreVirtualGoodCallbackResultListener hands to the callback.
 */
package galnofen.android.virtualgood.impl;

import java.util.ArrayList;
import java.util.Map;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.impl.data.Restore;
import galnofen.android.virtualgood.impl.data.Restores;

public class RestoreVirtualGoodsExecutable extends
        GeneralExecutable<RestoreVirtualGoodsExecutable.Result, GalnofenExecutorContext> {

    /**
     * Holds the restored goods, or null when built from an exception.
     */
    public class Result extends BasicExecutableResult {

        private final ArrayList<VirtualGood> virtualGoods;

        public Result(ArrayList<VirtualGood> virtualGoods) {
            this.virtualGoods = virtualGoods;
        }

        public Result(GalnofenException e) {
            super(e);
            this.virtualGoods = null;
        }

        public ArrayList<VirtualGood> getVirtualGoods() {
            return virtualGoods;
        }

    }

    public RestoreVirtualGoodsExecutable() {
        super(RestoreVirtualGoodsExecutable.Result.class);
    }

    @Override
    public void handleException(GalnofenException e) {
        setResult(new Result(e));
    }

    @Override
    public void run(GalnofenExecutorContext executorContext,
            ResultCollection collection) throws Exception {
        final Map<String, VirtualGood> virtualGoodMap = collection.getResult(
                GetVirtualGoodsExecutable.Result.class).getVirtualGoodIdsVirtualGoodMap();

        final Restores restores = collection.getResult(Restores.class);

        final ArrayList<VirtualGood> restoredVirtualGoods = new ArrayList<VirtualGood>();

        // Restores whose virtual good id is not in the map are skipped without error, and a good
        // restored twice appears twice. Example: restores for "gem", "coin", "gem" with only "gem"
        // known give [gem, gem].
        for (final Restore restore : restores.getRestoreList()) {

            final VirtualGood virtualGood = virtualGoodMap.get(restore.getVirtualGoodId());
            if (virtualGood != null) {
                restoredVirtualGoods.add(virtualGood);
            }

        }

        // An empty restore list, or one with no known ids, yields an empty list rather than an
        // error.
        setResult(new Result(restoredVirtualGoods));

    }
}

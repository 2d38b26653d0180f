/*
 * Resolves a VirtualGood for the flow and publishes it with its VirtualItemType. Built with a
 * good, it uses that good directly. Built with an id, run looks the id up in the map of a
 * GetVirtualGoodsExecutable.Result that must already be in the result collection, and reports
 * VirtualGoodNotFoundException with the id as its message when the id is absent. The item type
 * comes from VirtualGoodHelper.getVirtualItemType.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoodNotFoundException;
import galnofen.android.virtualitem.VirtualItemType;

public class SetVirtualGoodExecutable extends BasicExecutable<SetVirtualGoodExecutable.Result, GalnofenExecutorContext> 
{

    /**
     * Not final because the id constructor leaves it null and run fills it after a successful
     * lookup; a second run on the same instance would then skip the lookup.
     */
    private VirtualGood virtualGood = null;
    private final String virtualGoodId;

    public SetVirtualGoodExecutable(String virtualGoodId) {
        super(Result.class);
        this.virtualGoodId = virtualGoodId;
    }

    public SetVirtualGoodExecutable(VirtualGood virtualGood) {
        super(Result.class);
        this.virtualGoodId = null;
        this.virtualGood = virtualGood;
    }

    @Override
    public void handleException(GalnofenException t) {
        setResult(new Result(t));
    }

    @Override
    public void run(GalnofenExecutorContext ec, ResultCollection rc) throws Exception {

        // A null passed to the good constructor also lands here, and the lookup then uses a null
        // id.
        if (virtualGood == null) {
            GetVirtualGoodsExecutable.Result res = rc.getResult(GetVirtualGoodsExecutable.Result.class);
            // An id missing from the map yields null here and takes the not-found path.
            this.virtualGood = res.getVirtualGoodIdsVirtualGoodMap().get(virtualGoodId);
            if (virtualGood == null) {
                this.handleException(ExceptionManager.newException(VirtualGoodNotFoundException.class, virtualGoodId));
            } else {
                setResult(new Result(virtualGood, VirtualGoodHelper.getVirtualItemType(virtualGood)));
            }
        } else {
            setResult(new Result(virtualGood, VirtualGoodHelper.getVirtualItemType(virtualGood)));
        }
    }

    /**
     * A success result carries the good and its type; an error result carries neither.
     */
    public class Result extends BasicExecutableResult {

        private final VirtualGood virtualGood;
        private final VirtualItemType virutalItemType;

        public VirtualGood getVirtualGood() {
            return virtualGood;
        }

        public VirtualItemType getVirutalItemType() {
            return virutalItemType;
        }

        public Result(VirtualGood virtualGood, VirtualItemType virtualItemType) {
            this.virtualGood = virtualGood;
            this.virutalItemType = virtualItemType;
        }

        public Result(GalnofenException muneriException) {
            super(muneriException);
            this.virtualGood = null;
            this.virutalItemType = null;
        }
    }
}

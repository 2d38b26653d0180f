/*
 * Picks virtual goods out of those already discovered by GetVirtualGoodsExecutable, using the id,
 * category and SKU lists of a query builder. Each filter works on the list left by the one before
 * it, and the goods that remain are sorted by sequence number into a Result. An exception becomes
 * a Result holding it and a null list.
 */
package galnofen.android.virtualgood.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.virtualgood.VirtualGood;

public class FindVirtualGoodsExecutable extends BasicExecutable<FindVirtualGoodsExecutable.Result, GalnofenExecutorContext>{
	private final VirtualGoodIdsAndCategoriesBuilder queryBuidler;

	public FindVirtualGoodsExecutable(VirtualGoodIdsAndCategoriesBuilder queryBuidler) {
		super(Result.class);
		this.queryBuidler = queryBuidler; 
	}

	// Filters by ids, then categories, then skus (an empty filter matches all), sorted by seqNo
	@Override
	public void run(GalnofenExecutorContext executorContext, ResultCollection result) throws Exception {
		GetVirtualGoodsExecutable.Result discoveredVirtualGoods = result.getResult(GetVirtualGoodsExecutable.Result.class);
		Map<String,VirtualGood> virtualGoodsMap = discoveredVirtualGoods.getVirtualGoodIdsVirtualGoodMap();

		ArrayList<VirtualGood> idMatches = new ArrayList<>();
		ArrayList<VirtualGood> categoryMatches = new ArrayList<>();
		ArrayList<VirtualGood> skuMatches = new ArrayList<>();
		List<String> virtualGoodIds = queryBuidler.getVirtualGoodIds();
		List<String> categories = queryBuidler.getCategories();
		List<String> skus = queryBuidler.getSkus();
		// Goods keep the query's id order, an unknown id is skipped, and a repeated id adds the
		// good twice; ids [b, x, b] with x unknown give [b, b].
		if(virtualGoodIds.size() > 0){
			for(String virtualGoodId : virtualGoodIds){
				VirtualGood vg = virtualGoodsMap.get(virtualGoodId);
				if(vg != null){
					idMatches.add(vg);
				}
			}
		}else{
			// Map value order is not relied on, because the sort at the end fixes the final order.
			idMatches.addAll(virtualGoodsMap.values());
		}

		if(categories.size() > 0){
			for(VirtualGood vg : idMatches){
				for(String category : vg.getCategories()){
					if(categories.contains(category)){
						categoryMatches.add(vg);
						// Stops at the first matching category so a good with several wanted
						// categories is added only once.
						break;
					}
				}
			}
		}else{
			categoryMatches.addAll(idMatches);
		}

		if(skus.size() > 0){
			for(VirtualGood vg : categoryMatches){
				if(skus.contains(vg.getSku())){
					skuMatches.add(vg);
				}
			}
		}else{
			skuMatches.addAll(categoryMatches);
		}
		// Collections.sort is stable, so goods with equal seqNo keep the order the filters left
		// them in. compareTo avoids the overflow that subtracting two ints could cause.
		Collections.sort(skuMatches, new Comparator<VirtualGood>() {
			@Override
			public int compare(VirtualGood lhs, VirtualGood rhs) {
				return Integer.valueOf(lhs.getSeqNo()).compareTo(Integer.valueOf(rhs.getSeqNo()));
			}
		});
		
		setResult(new Result(skuMatches));
	}
	

	@Override
	public void handleException(GalnofenException e) {
		setResult(new Result(e));
	}



	public class Result extends BasicExecutableResult{
		private final List<VirtualGood> virtualGoods;
		
		public Result(List<VirtualGood> virtualGoods){
			super();
			this.virtualGoods = virtualGoods;
		}
		
		public Result(GalnofenException e){
			super(e);
			this.virtualGoods = null;
		}

		public List<VirtualGood> getVirtualGoods() {
			return virtualGoods;
		}
	}
}

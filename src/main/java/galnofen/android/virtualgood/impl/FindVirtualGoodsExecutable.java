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

/**
 * Selects goods from those already discovered, using the ids, categories and skus in the query
 * builder.
 */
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
		VirtualGoodIdsAndCategoriesBuilder queryBuidler = this.queryBuidler;

		ArrayList<VirtualGood> filteredVirtualGoods1 = new ArrayList<>();
		ArrayList<VirtualGood> filteredVirtualGoods2 = new ArrayList<>();
		ArrayList<VirtualGood> filteredVirtualGoods3 = new ArrayList<>();
		List<String> virtualGoodIds = queryBuidler.getVirtualGoodIds();
		List<String> categories = queryBuidler.getCategories();
		List<String> skus = queryBuidler.getSkus();
		if(virtualGoodIds.size() > 0){
			// Ids missing from the map are skipped. A repeated id adds the same good twice, since
			// nothing removes duplicates.
			for(String virtualGoodId : virtualGoodIds){
				VirtualGood vg = virtualGoodsMap.get(virtualGoodId);
				if(vg != null){
					filteredVirtualGoods1.add(vg);
				}
			}
		}else{
			filteredVirtualGoods1.addAll(virtualGoodsMap.values());
		}

		if(categories.size() > 0){
			for(VirtualGood vg : filteredVirtualGoods1){
				// The break keeps a good with several matching categories from being added more
				// than once.
				for(String category : vg.getCategories()){
					if(categories.contains(category)){
						filteredVirtualGoods2.add(vg);
						break;
					}
				}
			}
		}else{
			filteredVirtualGoods2.addAll(filteredVirtualGoods1);
		}

		if(skus.size() > 0){
			for(VirtualGood vg : filteredVirtualGoods2){
				if(skus.contains(vg.getSku())){
					filteredVirtualGoods3.add(vg);
				}
			}
		}else{
			filteredVirtualGoods3.addAll(filteredVirtualGoods2);
		}
		// Sorts ascending by seqNo. For example, goods with seqNo 3, 1 and 2 come out as 1, 2, 3.
		// Equal seqNo keeps the earlier filtered order because the sort is stable.
		Collections.sort(filteredVirtualGoods3, new Comparator<VirtualGood>() {
			@Override
			public int compare(VirtualGood lhs, VirtualGood rhs) {
				return Integer.valueOf(lhs.getSeqNo()).compareTo(Integer.valueOf(rhs.getSeqNo()));
			}
		});
		
		setResult(new Result(filteredVirtualGoods3));
	}
	

	@Override
	public void handleException(GalnofenException e) {
		setResult(new Result(e));
	}



	/**
	 * Either a list of goods or an exception with a null list, never both.
	 */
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

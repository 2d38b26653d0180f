/*
 * Builds the catalogue of virtual goods from the "virtualstore" envars block. Each entry under
 * "packages" becomes a VirtualGood holding a bundle of products from VirtualItemModule, a price,
 * sections, display fields and the app store SKU taken from the id-to-SKU mapping step. Entries
 * that throw, name no known product or mix product types are skipped one by one, so the result
 * map, keyed by virtual good id, holds only the goods that were built.
 */
package galnofen.android.virtualgood.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GetEnvarsExecutable;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.PriceHelper;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.modules.VirtualItemModule;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.PriceAndCurrency;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoodsException;
import galnofen.android.virtualitem.VirtualItem;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.android.virtualitem.VirtualItemType;
import galnofen.android.virtualitem.util.ImageValue;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVirtualGoodsFromEnvarsExecutable extends BasicExecutable<GetVirtualGoodsFromEnvarsExecutable.Result, GalnofenExecutorContext> {
	private static final Logger LOGGER = new Logger(GetVirtualGoodsFromEnvarsExecutable.class);

	/**
	 * Parses the numeric part of each price string; it is supplied through the constructor.
	 */
	private final PriceHelper priceHelper;

	public GetVirtualGoodsFromEnvarsExecutable(final PriceHelper priceHelper) {
		super(GetVirtualGoodsFromEnvarsExecutable.Result.class);
		this.priceHelper = priceHelper;
	}

	@Override
	public void handleException(GalnofenException e) {
		setResult(new Result(e));
	}

	@Override
	public void run(GalnofenExecutorContext executorContext, final ResultCollection resultCollection) throws Exception {
		final JSONObject virtualStoreJson = resultCollection.getResult(GetEnvarsExecutable.Result.class).getEnvars().getJson("virtualstore");
		// packagesJson is null when "packages" is missing or is not an object, and the check
		// before the loop then leaves the result map empty.
		final JSONObject packagesJson = virtualStoreJson.optJSONObject("packages");
		final VirtualItemModule virtualItemModule = executorContext.getModuleManager().getModule(VirtualItemModule.class);
		if (virtualItemModule == null) {
			throw ExceptionManager.newException(VirtualGoodsException.class, "VirtualItemModule not found");
		}

		GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable.Result result = resultCollection.getResult(GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable.Result.class);
		// This mapping may be null; goods are then built with a null SKU and a debug log line.
		Map<String, String> mapping = result.getVirtualGoodIdAppStoreSkuMapping();

		ConcurrentHashMap<String, VirtualItem> products;
		if (virtualItemModule != null) {
			products = virtualItemModule.getProducts();
		} else {
			products = new ConcurrentHashMap<String, VirtualItem>();
		}

		final HashMap<String, VirtualGood> virtualGoods = new HashMap<String, VirtualGood>();

		if (virtualStoreJson.has("packages") && packagesJson != null) {
			final Iterator<String> it = packagesJson.keys();
			while (it.hasNext()) {
				// All work for one package sits inside this try, so an exception skips only that
				// package after a debug log.
				try {
					final String virtualGoodId = it.next();
					final JSONObject pjson = packagesJson.optJSONObject(virtualGoodId);
					if (pjson == null) {
						continue;
					}
					final ArrayList<VirtualItemAndQuantity> virtualItemBundleArray = new ArrayList<VirtualItemAndQuantity>();
					// Support multiple products
					final JSONObject jBundle = JsonHelper.traverse(pjson, "bundle").asJSONObject();
					if (jBundle != null) {
						final Iterator<String> keys = jBundle.keys();
						while (keys.hasNext()) {
							final String key = keys.next();
							final VirtualItem prd = products.get(key);
							// Ids that are not among the module's products, or whose value is not
							// an object, are dropped without a log.
							if (prd != null && jBundle.optJSONObject(key) != null) {
								// When "isVirtualQty" is true each product gets quantity 0 and
								// "qty" is not read; otherwise a product is added only if its
								// entry has "qty", so {"gold":{"qty":5}} gives gold×5 while
								// {"gold":{}} adds nothing.
								final boolean variableQuantity = JsonHelper.traverse(pjson, "isVirtualQty").asBoolean(false);
								if (!variableQuantity) {
									if (jBundle.optJSONObject(key).has("qty")) {
										virtualItemBundleArray.add(new VirtualItemAndQuantity(prd, JsonHelper.traverse(jBundle, key, "qty").asInt(0)));
									}
								} else {
									virtualItemBundleArray.add(new VirtualItemAndQuantity(prd, 0));
								}
							}
						}
					} else {
						// Support single product
						final String key = JsonHelper.traverse(pjson, "productId").asString();
						if (key != null) {
							final VirtualItem prd = products.get(key);
							if (prd != null) {
								// A missing or unreadable "qty" gives a quantity of 0.
								virtualItemBundleArray.add(new VirtualItemAndQuantity(prd, JsonHelper.traverse(pjson, "qty").asInt(0)));
							}
						}
					}
					// A package whose products all failed to resolve is skipped.
					if (virtualItemBundleArray.size() <= 0) {
						continue;
					}
					boolean validBundle = true;
					// Every product in the bundle must share the first product's type; any
					// mismatch drops the whole package.
					final VirtualItemType type = virtualItemBundleArray.get(0).getVirtualItem().getType();
					for (final VirtualItemAndQuantity bundle : virtualItemBundleArray) {
						if (!type.equals(bundle.getVirtualItem().getType())) {
							validBundle = false;
						}
					}
					if (validBundle) {
						final JSONObject priceJson = JsonHelper.traverse(pjson, "price").asJSONObject(null);
						String value;
						String currency;
						// An object price gives its value and "ccy" directly, with defaults "" and
						// "USD"; otherwise the formatted string is split by character class, so
						// "USD 1,99" gives value "1,99" and currency "USD".
						if (priceJson != null) {
							value = JsonHelper.traverse(priceJson, "value").asString("");
							currency = JsonHelper.traverse(priceJson, "ccy").asString("USD");
						} else {
							final String formattedPrice = JsonHelper.traverse(pjson, "price").asString();
							value = formattedPrice.replaceAll("[^\\d.,]+", "");
							currency = formattedPrice.replaceAll("[^A-Za-z]+", "");
						}
						final ArrayList<String> sections = new ArrayList<String>();
						// Each "section" element is stored in its string form; a missing array
						// gives no sections.
						final JSONArray jArray = JsonHelper.traverse(pjson, "section").asJSONArray(new JSONArray());
						if (jArray != null) {
							for (int i = 0; i < jArray.length(); ++i) {
								sections.add(jArray.get(i).toString());
							}
						}
						// A price that priceHelper cannot parse is logged and kept with the
						// numeric value 0.0, so the good is still listed.
						double doubleValue = 0.0;
						try {
							doubleValue = this.priceHelper.parse(value).doubleValue();
						} catch (final Exception e) {
							LOGGER.e("Error parsing price string: " + e.getMessage());
						}
						final PriceAndCurrency priceObject = new PriceAndCurrency(value, currency, doubleValue, true);

						String sku = null;
						if (mapping != null) {
							sku = mapping.get(virtualGoodId);
						} else {
							LOGGER.d("AppStore SKU mapping not found for " + virtualGoodId);
						}

						final String imgUri = JsonHelper.traverse(pjson, "img").asString();
						final ImageValue imageValue = new ImageValue(imgUri);
						// The defaults for absent fields are visible true, order 0, empty cargo
						// and flags objects, and isVirtualQty false.
						final VirtualGood p = new VirtualGoodImpl(
								virtualGoodId,
								new VirtualItemBundle(virtualItemBundleArray),
								JsonHelper.traverse(pjson, "name").asString(),
								JsonHelper.traverse(pjson, "desc").asString(),
								priceObject,
								imageValue,
								sections,
								JsonHelper.traverse(pjson, "cargo").asJSONObject(new JSONObject()),
								JsonHelper.traverse(pjson, "visible").asBoolean(true),
								JsonHelper.traverse(pjson, "order").asInt(0),
								JsonHelper.traverse(pjson, "flags").asJSONObject(new JSONObject()),
								JsonHelper.traverse(pjson, "isVirtualQty")
										.asBoolean(false),
								sku);

						virtualGoods.put(p.getVirtualGoodId(), p);
					}
				} catch (Exception e) {
					LOGGER.d(e);
				}
			}
		}

		setResult(new Result(virtualGoods));
	}

	/**
	 * A concrete subclass that only forwards each field to the VirtualGood constructor.
	 */
	private static final class VirtualGoodImpl extends VirtualGood {

		VirtualGoodImpl(
				String virtualGoodId,
				VirtualItemBundle virtualItemBundle,
				String name,
				String description,
				PriceAndCurrency amount,
				ImageValue imageValue,
				ArrayList<String> categories,
				JSONObject cargo,
				boolean visible,
				int seqNo,
				JSONObject flags,
				boolean variableQuantity,
				String sku) {
			super(virtualGoodId, virtualItemBundle, name, description, amount, imageValue, categories, cargo, visible, seqNo, flags, variableQuantity, sku);
		}
	}

	/**
	 * The public field and the getter expose the same map, and both are null in the exception
	 * form.
	 */
	public static class Result extends BasicExecutableResult {
		public final Map<String, VirtualGood> virtualGoods;

		public Result(final Map<String, VirtualGood> virtualGoods) {
			this.virtualGoods = virtualGoods;
		}

		public Result(GalnofenException e) {
			super(e);
			this.virtualGoods = null;
		}

		public Map<String, VirtualGood> getVirtualGoodMap() {
			return this.virtualGoods;
		}
	}
}

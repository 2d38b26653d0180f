/*
 * Holds the string keys used in API request fields, store SKU data and environment variables, plus
 * the SQL that keeps transactions in a VirtualGoodTransactions table keyed by txId. Each statement
 * uses ? placeholders, and callers build their argument arrays in the same order as the columns
 * listed.
 */
package galnofen.android.virtualgood.impl;

public class Constants {
    public static final String API_KEY_TRANSACTIONID = "txId";
    public static final String API_KEY_VIRTUALGOODID = "appSku";
    public static final String API_KEY_APPSTORESKU = "appStoreSku";
    public static final String API_KEY_APPSTORE = "appStore";
    public static final String API_KEY_PLUGIN = "plugin";
    
    public static final String APPSTORESKUDATA_KEY_PRODUCTTITLE = "productTitle";
    public static final String APPSTORESKUDATA_KEY_PRODUCTDESCIPTION = "productDescription";
    public static final String APPSTORESKUDATA_KEY_LOCALPRICE = "localPrice";
    public static final String APPSTORESKUDATA_KEY_LOCALPRICE_CURRENCY = "ccy";
    public static final String APPSTORESKUDATA_KEY_LOCALPRICE_SRC = "src";
    public static final String APPSTORESKUDATA_KEY_LOCALPRICE_VALUE = "value";
    /**
     * Has the same value as APPSTORESKUDATA_KEY_LOCALPRICE, so both constants name one JSON key.
     */
    public static final String APPSTORESKUDATA_KEY_LOCALPRICE_IN_STRING = "localPrice";
    
    public static final String ENVARS_KEY_VIRTUALGOOD = "packages";
    public static final String ENVARS_KEY_VIRTUALSTORE = "virtualstore";
    public static final String ENVARS_KEY_VIRTUALSTORE_TXEXPIRY = "txExpMs";
    public static final String ENVARS_KEY_SKU_MAPPINGS = "mappings";
    public static final String ENVARS_KEY_SKU = "sku";

    /**
     * IF NOT EXISTS lets this run on every start without error. A row inserted without a state
     * gets 'OPEN'. The creats and lmodts timestamps are declared LONG, which SQLite gives integer
     * affinity.
     */
    public static final String SQL_CREATE_TABLE =                       "CREATE TABLE IF NOT EXISTS VirtualGoodTransactions (txId TEXT PRIMARY KEY,virtualGoodId TEXT,state TEXT DEFAULT 'OPEN',sku TEXT,appStore TEXT,pluginName TEXT,appStoreSkuData TEXT,orderId TEXT,purchaseResponse TEXT,exception TEXT,exceptionMessage TEXT,creats LONG,lmodts LONG);";
    public static final String SQL_DROP_LEGACY_TABLE =                  "DROP TABLE IF EXISTS IapStoreKV;";
    public static final String SQL_SELECT_TX =                          "SELECT * FROM VirtualGoodTransactions;";
    public static final String SQL_SELECT_TXSTATE =                     "SELECT * FROM VirtualGoodTransactions WHERE state = ?;";
    /**
     * Eleven placeholders in column order from txId to lmodts; SQL_INSERT_TX below takes nine and
     * leaves orderId and purchaseResponse null.
     */
    public static final String SQL_INSERT_TX_FULL =                     "INSERT INTO VirtualGoodTransactions (txId, virtualGoodId, state, sku, appStore, pluginName, appStoreSkuData, orderId, purchaseResponse, creats, lmodts ) values (?, ?, ? , ?, ?, ?, ? , ? , ? , ? , ?);";
    public static final String SQL_INSERT_TX =                          "INSERT INTO VirtualGoodTransactions (txId, virtualGoodId, state, sku, appStore, pluginName, appStoreSkuData, creats, lmodts ) values (?, ?, ? , ?, ?, ?, ? , ? , ? );";
    public static final String SQL_UPDATE_TXSTATE =                     "UPDATE VirtualGoodTransactions SET state = ?, lmodts = ? where txId = ?";
    /**
     * Arguments: state, exception, exceptionMessage, lmodts, txId.
     */
    public static final String SQL_UPDATE_TXSTATE_FAIL =                "UPDATE VirtualGoodTransactions SET state = ?, exception = ?, exceptionMessage = ?, lmodts = ? where txId = ?";
    /**
     * Arguments: state, purchaseResponse, orderId, lmodts, txId, in the order
     * GeneralPurchaseExecutable.purchaseSuccess builds them.
     */
    public static final String SQL_UPDATE_TXSTATE_PURCHASEREPONSE =     "UPDATE VirtualGoodTransactions SET state = ?, purchaseResponse = ?, orderId = ?, lmodts = ? where txId = ?";
    /**
     * Removes only CLOSE rows older than the bound; for example, a bound of 1000 deletes closed
     * rows whose lmodts is 999 or less and keeps every open one.
     */
    public static final String SQL_DELETE_EXPIRED_TX =                  "DELETE FROM VirtualGoodTransactions WHERE state = 'CLOSE' AND lmodts < ?";
}

/*
 * Tracks which billing services are currently available: one-time purchases, subscriptions and
 * subscription re-signup, held as three flags that all start false. Callers switch flags on with
 * addSupport, switch them off with removeSupport, or clear all of them with reset. The flags can
 * be queried per service through isServicesSupported, per product kind through
 * isItemTypePurchaseSupported, or as a list through getServiceSupport. Only the three writers are
 * synchronized.
 */
package galnofen.android.impl.googleiap;

import java.util.ArrayList;

/**
 * Maintains all the services supported for
 * the current active billing service
 */

public class ServiceSupport {
    public static enum Service
    {
        InAppPurchase,
        Subscription,
        SubscriptionReSignup
    }

    private boolean inAppPurchaseSupported;
    private boolean subscriptionsSupported;
    private boolean subscriptionUpdateSupported;

    public ServiceSupport() {
        super();
        inAppPurchaseSupported = false;
        subscriptionsSupported = false;
        subscriptionUpdateSupported = false;
    }

    /**
     * Sets the flag for each listed service. Duplicates are harmless, and an empty call changes
     * nothing. A null element makes the switch throw NullPointerException, possibly after earlier
     * elements were already applied.
     */
    public synchronized void addSupport(Service ...services) {
        for (Service service : services) {
            switch (service) {
                case Subscription:
                    subscriptionsSupported = true;
                    break;
                case SubscriptionReSignup:
                    subscriptionUpdateSupported = true;
                    break;
                case InAppPurchase:
                    inAppPurchaseSupported = true;
                    break;
            }
        }
    }

    public synchronized void removeSupport(Service... services) {
        for (Service service : services) {
            switch (service) {
                case Subscription:
                    subscriptionsSupported = false;
                    break;
                case SubscriptionReSignup:
                    subscriptionUpdateSupported = false;
                    break;
                case InAppPurchase:
                    inAppPurchaseSupported = false;
                    break;
            }
        }
    }

    /**
     * Returns true only when every listed service is supported: the loop keeps the last flag it
     * looked up and stops at the first false one. For (InAppPurchase, Subscription) with only
     * in-app purchases on, the second lookup yields false, and that is returned. With no arguments
     * the loop never runs, so the result is false.
     */
    public boolean isServicesSupported(final Service... services) {
        boolean areSupported = false;
        for (Service service : services) {
            switch (service) {
                case Subscription:
                    areSupported = subscriptionsSupported;
                    break;
                case SubscriptionReSignup:
                    areSupported = subscriptionUpdateSupported;
                    break;
                case InAppPurchase:
                    areSupported = inAppPurchaseSupported;
                    break;
            }

            if (!areSupported) {
                break;
            }
        }

        return areSupported;
    }

    /**
     * A subscription purchase needs both the in-app and the subscription services, while
     * consumable and non-consumable items need only in-app purchases.
     */
    public boolean isItemTypePurchaseSupported(SkuDetailType itemType) {
        boolean isSupported = false;
        switch (itemType) {
            case CONSUMABLE:
            case NONCONSUMABLE:
                isSupported = isServicesSupported(Service.InAppPurchase);
                break;
            case SUBSCRIPTION:
                isSupported = isServicesSupported(Service.InAppPurchase, Service.Subscription);
                break;
        }
        return isSupported;
    }

    /**
     * Builds a new list on each call, in the order in-app purchase, re-signup, subscription rather
     * than the enum order. An empty list means nothing is supported.
     */
    public ArrayList<Service> getServiceSupport() {
        ArrayList<Service> supports = new ArrayList<Service>();
        if (inAppPurchaseSupported) {
            supports.add(Service.InAppPurchase);
        }
        if (subscriptionUpdateSupported) {
            supports.add(Service.SubscriptionReSignup);
        }
        if (subscriptionsSupported) {
            supports.add(Service.Subscription);
        }
        return supports;
    }

    public synchronized void reset() {
        inAppPurchaseSupported = false;
        subscriptionUpdateSupported = false;
        subscriptionsSupported = false;
    }

    @Override
    public String toString() {
        return "ServiceSupport{" +
                "inAppPurchaseSupported=" + inAppPurchaseSupported +
                ", subscriptionsSupported=" + subscriptionsSupported +
                ", subscriptionUpdateSupported=" + subscriptionUpdateSupported +
                '}';
    }
}

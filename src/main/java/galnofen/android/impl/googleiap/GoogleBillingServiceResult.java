/*
 * Immutable holder placed in the flow's result collection. It carries what later steps need to
 * call the bound billing service and to release it: the connection, activity, package name, probed
 * support flags and service stub.
 */
package galnofen.android.impl.googleiap;

import android.app.Activity;
import android.content.ServiceConnection;

import com.android.vending.billing.IInAppBillingService;

import galnofen.android.impl.executables.BasicExecutableResult;

public class GoogleBillingServiceResult extends BasicExecutableResult
{
	/**
	 * The end step of GoogleBillingServiceLifecycleHandler unbinds the activity from this
	 * connection.
	 */
	private final ServiceConnection			serviceConnection;
	private final Activity					activity;
	/**
	 * Holds the billing kinds the setup probe found supported.
	 */
	private final ServiceSupport			serviceSupport;
	private final IInAppBillingService				billingService;
	private final String packageName;

	public GoogleBillingServiceResult(ServiceConnection serviceConnection, final String packageName, Activity activity, ServiceSupport serviceSupport, IInAppBillingService billingService) {
		this.serviceConnection = serviceConnection;
		this.activity = activity;
		this.serviceSupport = serviceSupport;
		this.billingService = billingService;
		this.packageName = packageName;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public ServiceConnection getServiceConnection()
	{
		return serviceConnection;
	}

	public Activity getActivity()
	{
		return activity;
	}

	public ServiceSupport getServiceSupport()
	{
		return serviceSupport;
	}

	public IInAppBillingService getBillingService()
	{
		return billingService;
	}

}

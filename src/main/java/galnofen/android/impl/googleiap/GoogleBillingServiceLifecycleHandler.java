/*
 * Connects to the Play Store in-app billing service when a flow begins and releases it when the
 * flow ends. The begin step takes the activity from the SetActivityLifecycleHandler result, checks
 * that some service answers the bind intent, and binds to it. When the connection arrives, it
 * probes which billing kinds the app's package supports, records them in a ServiceSupport, and
 * finishes with a GoogleBillingServiceResult. That result is kept in a field so the end step,
 * which runs later, can stop and unbind the same connection. Failures go to handleException
 * instead of finish.
 */
package galnofen.android.impl.googleiap;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.meta.FlowLifecycleHandler;
import galnofen.android.impl.executables.meta.LifecycleExecutable;
import galnofen.android.impl.googleiap.ServiceSupport.Service;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.SetActivityLifecycleHandler;

public class GoogleBillingServiceLifecycleHandler extends FlowLifecycleHandler<GalnofenExecutorContext>
{

	private static final Logger LOGGER = new Logger(GoogleBillingServiceLifecycleHandler.class);

	/**
	 * Set only when the billing probe succeeds. After a failed bind or unsupported billing it
	 * stays null, and the end step then skips cleanup and just finishes.
	 */
	private GoogleBillingServiceResult		result		= null;

	@Override
	public LifecycleExecutable<GalnofenExecutorContext> flowBeginExecutable()
	{
		return new LifecycleExecutable<GalnofenExecutorContext>() {

			@Override
			public void run(RequestContext context, GalnofenExecutorContext executorContext, final ResultCollection resultCollection) throws Exception
			{
				// SetActivityLifecycleHandler must have run earlier in the flow, because its
				// result supplies the activity used both to bind here and to unbind in the end
				// step.
				final Activity activity = resultCollection.getResult(SetActivityLifecycleHandler.Result.class).getActivity();
				final String packageName = activity.getPackageName();

				final ServiceSupport serviceSupport = new ServiceSupport();

				final Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
				serviceIntent.setPackage("com.android.vending");
				// A null or empty list means no installed service handles the bind intent; the
				// check further down turns that case into an error instead of binding.
				List<ResolveInfo> list = activity.getPackageManager().queryIntentServices(serviceIntent, 0);

				// These callbacks arrive asynchronously after bindService returns. The begin step
				// therefore completes from here, through finish or handleException, and not from
				// run itself.
				final ServiceConnection serviceConnection = new ServiceConnection() {
					@Override
					public void onServiceConnected(ComponentName name, IBinder service)
					{
						try
						{
							IInAppBillingService srv = IInAppBillingService.Stub.asInterface(service);
							// Version 3 in-app support gates everything else. Any non-zero
							// response reports an error and skips the subscription probes.
							int response = srv.isBillingSupported(3, packageName, "inapp");
							if (response != 0)
							{
								GalnofenException e = ExceptionManager.newException(GalnofenException.class, "Error checking for billing v3 support.");
								handleException(e);
								// After the error is reported, reset is called so no support flags
								// from this attempt stay recorded.
								serviceSupport.reset();
							}
							else
							{
								serviceSupport.addSupport(Service.InAppPurchase);
								LOGGER.d("In-app billing version 3 supported for %s", packageName);
								
								// A zero response at version 5 for subscriptions marks both
								// re-signup and plain subscriptions as supported.
								response = srv.isBillingSupported(5, packageName, "subs");
			                    if (response == 0) {
			                    	LOGGER.d("Subscription re-signup AVAILABLE.");
			                    	serviceSupport.addSupport(Service.SubscriptionReSignup, Service.Subscription);
			                    } else {
			                    	LOGGER.d("Subscription re-signup not available.");
			                    	serviceSupport.removeSupport(Service.SubscriptionReSignup);
			                    }
			                    
			                    // If re-signup was found, subscriptions are already known.
			                    // Otherwise subscriptions are probed again at version 3; for
			                    // example, a 0 there adds Subscription without
			                    // SubscriptionReSignup.
			                    if (serviceSupport.isServicesSupported(Service.SubscriptionReSignup)) {
			                    	serviceSupport.addSupport(Service.Subscription);
			                    } else {
				                    response = srv.isBillingSupported(3, packageName, "subs");
				                    if (response == 0)
				                    {
				                    	LOGGER.d("Subscriptions AVAILABLE.");
				                    	serviceSupport.addSupport(Service.Subscription);
				                    }
				                    else
				                    {
				                    	LOGGER.d("Subscriptions NOT AVAILABLE. Response: "+response);
				                    	serviceSupport.removeSupport(Service.SubscriptionReSignup, Service.Subscription);
				                    }
			                    }

								// Inside the anonymous class, this is the ServiceConnection. It is
								// stored so the end step can unbind exactly this connection.
								GoogleBillingServiceLifecycleHandler.this.result = new GoogleBillingServiceResult(this, packageName, activity, serviceSupport, srv);
								finish(GoogleBillingServiceLifecycleHandler.this.result);
							}

						}
						catch (RemoteException e)
						{
							GalnofenException exception = ExceptionManager.wrapException(GalnofenException.class, "Error During Setup: " + name, e);
							handleException(exception);
						}
					}

					@Override
					public void onServiceDisconnected(ComponentName name)
					{
						// A connection dropped after setup is also reported through
						// handleException.
						GalnofenException e = ExceptionManager.newException(GalnofenException.class, "Service Disconnected : " + name);
						handleException(e);
					}
				};
				
				// Binding is attempted only when a service resolved. An exception from bindService
				// is caught and reported with the same message as the no-service case.
				if (list != null && !list.isEmpty())
				{
					try
					{
						LOGGER.d("Binding IAP Service");
						activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
					}
					catch (Exception be)
					{
						handleException(ExceptionManager.newException(GalnofenException.class, "Cannot bind service."));
					}
				}
				else
				{
					handleException(ExceptionManager.newException(GalnofenException.class, "Cannot bind service."));
				}

			}

		};

	}

	@Override
	public LifecycleExecutable<GalnofenExecutorContext> flowEndExecutable()
	{
		return new LifecycleExecutable<GalnofenExecutorContext>() {

			@Override
			public void run(RequestContext context, GalnofenExecutorContext executorContext, final ResultCollection resultCollection) throws Exception
			{
				// Cleanup runs only if setup stored a result, but finish is reached in every case
				// so the flow can complete.
				if (result != null)
				{
					Activity activity = result.getActivity();
					IInAppBillingService billingServices = result.getBillingService(); 
					ServiceConnection serviceConnection = result.getServiceConnection();
					if (billingServices != null){
						Intent serviceintent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
						serviceintent.setPackage(activity.getPackageName());
						activity.stopService(serviceintent);
					}
					if (serviceConnection != null)
					{
						try
						{
							LOGGER.d("unBinding IAP Service");
							// An error while unbinding is only logged, so finish below still runs.
							activity.unbindService(serviceConnection);
						}
						catch (Exception ae)
						{
							LOGGER.w("Unbinding ServiceConnection Error", ae);
						}
					}
				}	
				 		
				finish();
			}
		};
	}
}

/*
 * Gets the component controller from the context's "component" interface, which must be an
 * SCAControllerImpl. startFc does nothing when already started. Otherwise it starts each
 * sub-component through its "lifecycle-controller", runs the content's @Init methods if not yet
 * initialized, then sets the state to 2. stopFc reverses this: it sets the state to 0, runs
 * @Destroy, clears the flag and then stops each sub-component. The coordinator callbacks only set
 * fcState and always report success.
 */
package juliac.generated;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.osoa.sca.annotations.Destroy;
import org.osoa.sca.annotations.Init;

/**
 * Life-cycle controller of both membranes. fcState is 2 once started, 0 when stopped. Starting
 * a composite starts its sub-components; starting a primitive calls the @Init methods of its
 * content, stopping it its @Destroy methods, so a restarted content is initialized again.
 */
public class SCALifeCycleControllerImpl implements LifeCycleCoordinator, Controller
{
	/**
	 * 0 is stopped, 1 stopping (set by setFcStopping), 2 started; getFcState reports any value but
	 * 2 as STOPPED.
	 */
	public int fcState;
	public int fcInvocationCounter;
	private SCAControllerImpl ctrl;
	private boolean initialized;

	public void initFcController(InitializationContext ic)
	{
		ctrl = (SCAControllerImpl) ic.interfaces.get("component");
	}

	public synchronized void incrementFcInvocationCounter()
	{
		fcInvocationCounter++;
	}

	public synchronized void decrementFcInvocationCounter()
	{
		fcInvocationCounter--;
	}

	public String getFcState()
	{
		return fcState == 2 ? LifeCycleController.STARTED : LifeCycleController.STOPPED;
	}

	public void startFc() throws IllegalLifeCycleException
	{
		if (fcState == 2)
			return;
		// Children start before this content's @Init, so an @Init method finds its sub-components
		// already started.
		for (Component c : ctrl.getFcSubComponents())
			lc(c).startFc();
		if (!initialized)
			call(Init.class);
		initialized = true;
		fcState = 2;
	}

	public void stopFc() throws IllegalLifeCycleException
	{
		if (fcState != 2)
			return;
		// If a @Destroy method throws, the exception propagates with the state already 0 and the
		// sub-components still running.
		fcState = 0;
		call(Destroy.class);
		initialized = false;
		for (Component c : ctrl.getFcSubComponents())
			lc(c).stopFc();
	}

	private static LifeCycleController lc(Component c) throws IllegalLifeCycleException
	{
		try
		{
			return (LifeCycleController) c.getFcInterface("lifecycle-controller");
		}
		catch (org.objectweb.fractal.api.NoSuchInterfaceException e)
		{
			throw new IllegalLifeCycleException(e.getMessage());
		}
	}

	private void call(Class<? extends java.lang.annotation.Annotation> a) throws IllegalLifeCycleException
	{
		Object content = ctrl.getFcContent();
		Set<String> called = new HashSet<String>();
		// Walks from the content class upward; non-private methods run once per name, the most
		// derived first, while private ones run in every class that declares them.
		for (Class<?> c = content == null ? Object.class : content.getClass(); c != Object.class; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.isAnnotationPresent(a) && (Modifier.isPrivate(m.getModifiers()) || called.add(m.getName())))
				{
					try
					{
						m.setAccessible(true);
						m.invoke(content);
					}
					catch (ReflectiveOperationException e)
					{
						// Unwraps the invoked method's own exception and prefixes the message with
						// the component's name.
						Throwable t = e.getCause() != null ? e.getCause() : e;
						IllegalLifeCycleException x = new IllegalLifeCycleException(ctrl.getFcName() + ": " + t);
						x.initCause(t);
						throw x;
					}
				}
	}

	public boolean setFcStarted()
	{
		fcState = 2;
		return true;
	}

	public void setFcStopping(LifeCycleCoordinator c)
	{
		fcState = 1;
	}

	public boolean setFcStopped()
	{
		fcState = 0;
		return true;
	}

	public boolean fcActivated(LifeCycleCoordinator c)
	{
		return true;
	}

	public void fcInactivated(LifeCycleCoordinator c)
	{
	}
}

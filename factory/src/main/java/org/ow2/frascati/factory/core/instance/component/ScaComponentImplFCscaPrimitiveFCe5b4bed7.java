/*
 * Declares the primitive that serves components and needs six mandatory, single clients: runtime,
 * component-interface, implementation, binding, property and intent, named as the @Reference
 * fields of ScaComponentImpl. Each newFcContent call returns a fresh ScaComponentImpl, and
 * getFcContentDesc gives its class name.
 */
package org.ow2.frascati.factory.core.instance.component;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaComponentImpl}.
 */
public class ScaComponentImplFCscaPrimitiveFCe5b4bed7 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		// The server interface is named components, the same name ScaAssemblyImpl uses for the
		// reference it creates components through.
		return newFcType(new BasicInterfaceType("components", "org.ow2.frascati.factory.core.instance.component.ScaComponent", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, false, false),
			new BasicInterfaceType("component-interface", "org.ow2.frascati.factory.core.instance.interfaces.ScaInterface", true, false, false),
			new BasicInterfaceType("implementation", "org.ow2.frascati.factory.core.instance.implementation.ScaImplementation", true, false, false),
			new BasicInterfaceType("binding", "org.ow2.frascati.factory.core.instance.binding.ScaBinding", true, false, false),
			new BasicInterfaceType("property", "org.ow2.frascati.factory.core.instance.property.ScaProperty", true, false, false),
			new BasicInterfaceType("intent", "org.ow2.frascati.factory.core.instance.intent.ScaIntent", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaComponentImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaComponentImpl();
	}
}

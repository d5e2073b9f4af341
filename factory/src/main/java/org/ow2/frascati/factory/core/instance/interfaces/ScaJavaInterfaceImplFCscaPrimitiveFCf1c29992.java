/*
 * Describes and creates the primitive that holds a ScaJavaInterfaceImpl. It serves
 * "component-interface" and needs a mandatory single "runtime" client, the RuntimeFactory whose
 * class loader loads implementation classes when signatures are inferred.
 */
package org.ow2.frascati.factory.core.instance.interfaces;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaJavaInterfaceImpl}.
 */
public class ScaJavaInterfaceImplFCscaPrimitiveFCf1c29992 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("component-interface", "org.ow2.frascati.factory.core.instance.interfaces.ScaInterface", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaJavaInterfaceImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaJavaInterfaceImpl();
	}
}

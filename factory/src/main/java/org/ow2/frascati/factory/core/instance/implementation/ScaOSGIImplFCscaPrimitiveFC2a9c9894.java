/*
 * Julia factory describing and instantiating a primitive whose content is a ScaOSGIImpl, serving
 * ScaImplementation and requiring one RuntimeFactory reference.
 */
package org.ow2.frascati.factory.core.instance.implementation;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaOSGIImpl}.
 */
public class ScaOSGIImplFCscaPrimitiveFC2a9c9894 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("implementation", "org.ow2.frascati.factory.core.instance.implementation.ScaImplementation", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaOSGIImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaOSGIImpl();
	}
}

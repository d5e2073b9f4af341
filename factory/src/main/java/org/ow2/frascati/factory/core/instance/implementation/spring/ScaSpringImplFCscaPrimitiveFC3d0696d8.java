/*
 * Julia factory describing and instantiating a primitive whose content is a ScaSpringImpl, serving
 * ScaImplementation and requiring one RuntimeFactory reference named generic-factory.
 */
package org.ow2.frascati.factory.core.instance.implementation.spring;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaSpringImpl}.
 */
public class ScaSpringImplFCscaPrimitiveFC3d0696d8 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("implementation", "org.ow2.frascati.factory.core.instance.implementation.ScaImplementation", false, false, false),
			new BasicInterfaceType("generic-factory", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaSpringImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaSpringImpl();
	}
}

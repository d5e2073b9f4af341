/*
 * Describes a primitive component whose content is a new Runtime, serving two interfaces, runtime
 * and juliac; the three false flags of each BasicInterfaceType make them mandatory, single server
 * interfaces.
 */
package org.ow2.frascati.factory.runtime.instance;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link Runtime}.
 */
public class RuntimeFCscaPrimitiveFC330c2d58 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", false, false, false),
			new BasicInterfaceType("juliac", "org.ow2.frascati.factory.generate.runtime.RuntimeGenerate", false, false, false));
	}

	public Object getFcContentDesc()
	{
		// Names the class that newFcContent instantiates.
		return Runtime.class.getName();
	}

	public Object newFcContent()
	{
		return new Runtime();
	}
}

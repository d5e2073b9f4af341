/*
 * Declares a primitive that offers the binding-factory server interface and needs a
 * plugin-resolver client, and builds its content as a new BindingFactorySCAImpl.
 */
package org.objectweb.fractal.bf;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link BindingFactorySCAImpl}.
 */
public class BindingFactorySCAImplFCscaPrimitiveFC87b6ac73 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		// Both interfaces are mandatory and single, and only the second one is a client.
		return newFcType(new BasicInterfaceType("binding-factory", "org.objectweb.fractal.bf.BindingFactory", false, false, false),
			new BasicInterfaceType("plugin-resolver", "org.objectweb.fractal.bf.PluginResolver", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return BindingFactorySCAImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new BindingFactorySCAImpl();
	}
}

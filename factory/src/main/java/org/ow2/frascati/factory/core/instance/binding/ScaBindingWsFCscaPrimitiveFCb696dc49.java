/*
 * Declares the ws protocol primitive: a binding-protocol server that the binding switch can
 * select, plus mandatory single binding-factory and runtime clients. Its content, a new
 * ScaBindingWs, passes plugin id ws to the binding factory.
 */
package org.ow2.frascati.factory.core.instance.binding;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaBindingWs}.
 */
public class ScaBindingWsFCscaPrimitiveFCb696dc49 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("binding-protocol", "org.ow2.frascati.factory.core.instance.binding.ScaBindingProtocol", false, false, false),
			new BasicInterfaceType("binding-factory", "org.objectweb.fractal.bf.BindingFactory", true, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaBindingWs.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaBindingWs();
	}
}

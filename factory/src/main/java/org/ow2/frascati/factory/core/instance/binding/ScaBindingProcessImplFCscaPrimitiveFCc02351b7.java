/*
 * Declares the primitive that serves binding and needs the binding-switch client that
 * ScaBindingProcessImpl forwards each binding element to; both are mandatory and single. Each
 * newFcContent call returns a fresh ScaBindingProcessImpl.
 */
package org.ow2.frascati.factory.core.instance.binding;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaBindingProcessImpl}.
 */
public class ScaBindingProcessImplFCscaPrimitiveFCc02351b7 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("binding", "org.ow2.frascati.factory.core.instance.binding.ScaBinding", false, false, false),
			new BasicInterfaceType("binding-switch", "org.ow2.frascati.factory.core.instance.binding.ScaBindingProtocol", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaBindingProcessImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaBindingProcessImpl();
	}
}

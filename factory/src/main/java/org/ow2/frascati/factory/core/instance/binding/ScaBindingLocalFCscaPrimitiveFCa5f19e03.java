/*
 * Declares the local protocol primitive with a single binding-protocol server and no clients,
 * because its content, a new ScaBindingLocal, calls nothing.
 */
package org.ow2.frascati.factory.core.instance.binding;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaBindingLocal}.
 */
public class ScaBindingLocalFCscaPrimitiveFCa5f19e03 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("binding-protocol", "org.ow2.frascati.factory.core.instance.binding.ScaBindingProtocol", false, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaBindingLocal.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaBindingLocal();
	}
}

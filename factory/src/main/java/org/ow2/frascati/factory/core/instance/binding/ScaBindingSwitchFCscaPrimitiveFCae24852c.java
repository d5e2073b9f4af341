/*
 * Declares the binding switch primitive: a binding-switch server plus a bindings client that is
 * optional and a collection, so any number of protocols may be bound. ScaBindingSwitch reads them
 * as a map keyed by kind.
 */
package org.ow2.frascati.factory.core.instance.binding;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaBindingSwitch}.
 */
public class ScaBindingSwitchFCscaPrimitiveFCae24852c extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("binding-switch", "org.ow2.frascati.factory.core.instance.binding.ScaBindingProtocol", false, false, false),
			new BasicInterfaceType("bindings", "org.ow2.frascati.factory.core.instance.binding.ScaBindingProtocol", true, true, true));
	}

	public Object getFcContentDesc()
	{
		return ScaBindingSwitch.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaBindingSwitch();
	}
}

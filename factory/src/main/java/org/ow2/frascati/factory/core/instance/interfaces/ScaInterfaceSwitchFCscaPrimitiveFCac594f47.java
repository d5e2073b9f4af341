/*
 * Describes and creates the primitive that holds a ScaInterfaceSwitch. It serves
 * "component-interface" and reaches the kind plugins through the optional collection client
 * "plugins", whose entries have the same ScaInterface type and so the same getInterfaceType
 * contract.
 */
package org.ow2.frascati.factory.core.instance.interfaces;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaInterfaceSwitch}.
 */
public class ScaInterfaceSwitchFCscaPrimitiveFCac594f47 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("component-interface", "org.ow2.frascati.factory.core.instance.interfaces.ScaInterface", false, false, false),
			new BasicInterfaceType("plugins", "org.ow2.frascati.factory.core.instance.interfaces.ScaInterface", true, true, true));
	}

	public Object getFcContentDesc()
	{
		return ScaInterfaceSwitch.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaInterfaceSwitch();
	}
}

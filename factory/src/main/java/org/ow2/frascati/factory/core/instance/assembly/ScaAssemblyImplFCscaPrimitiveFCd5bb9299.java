/*
 * Declares the primitive that serves assembly and needs a single, mandatory components client, the
 * ScaComponent that ScaAssemblyImpl calls to create each component and the composite, and builds a
 * new ScaAssemblyImpl as content.
 */
package org.ow2.frascati.factory.core.instance.assembly;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaAssemblyImpl}.
 */
public class ScaAssemblyImplFCscaPrimitiveFCd5bb9299 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("assembly", "org.ow2.frascati.factory.core.instance.assembly.ScaAssembly", false, false, false),
			new BasicInterfaceType("components", "org.ow2.frascati.factory.core.instance.component.ScaComponent", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaAssemblyImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaAssemblyImpl();
	}
}

/*
 * Declares the primitive that serves load and needs model, assembly and runtime clients, and
 * builds a new ManagerImpl as its content.
 */
package org.ow2.frascati.factory.core.dispatcher;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ManagerImpl}.
 */
public class ManagerImplFCscaPrimitiveFC5656b695 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		// The three clients are mandatory and single, and they carry the same names as
		// ManagerImpl's @Reference fields.
		return newFcType(new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", false, false, false),
			new BasicInterfaceType("model", "org.ow2.frascati.factory.core.parser.Parser", true, false, false),
			new BasicInterfaceType("assembly", "org.ow2.frascati.factory.core.instance.assembly.ScaAssembly", true, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ManagerImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new ManagerImpl();
	}
}

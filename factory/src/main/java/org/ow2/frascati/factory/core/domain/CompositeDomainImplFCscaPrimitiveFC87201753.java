/*
 * Declares the primitive that serves domain-management and needs a domain client typed as a plain
 * Component, which CompositeDomainImpl drives through its content controller, and builds a new
 * CompositeDomainImpl as content.
 */
package org.ow2.frascati.factory.core.domain;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link CompositeDomainImpl}.
 */
public class CompositeDomainImplFCscaPrimitiveFC87201753 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", false, false, false),
			new BasicInterfaceType("domain", "org.objectweb.fractal.api.Component", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return CompositeDomainImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new CompositeDomainImpl();
	}
}

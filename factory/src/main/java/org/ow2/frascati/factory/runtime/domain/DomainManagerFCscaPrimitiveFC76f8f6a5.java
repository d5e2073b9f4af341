/*
 * Describes and creates the primitive that holds a DomainManager. It serves "domain-frascati" and
 * "domain-config" and has five mandatory single clients (composite registry, loader, generator,
 * binding factory and runtime), matching the @Reference fields of DomainManager.
 */
package org.ow2.frascati.factory.runtime.domain;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.ow2.frascati.factory.runtime.domain.api.DomainInterceptorLCb56bb98SCACCIntent;

/**
 * Factory for a primitive whose content is {@link DomainManager}.
 */
public class DomainManagerFCscaPrimitiveFC76f8f6a5 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		// Each BasicInterfaceType takes a name, a signature, then the client, optional and
		// collection flags. All flags here are false except the client flag of the last five.
		return newFcType(new BasicInterfaceType("domain-frascati", "org.ow2.frascati.factory.runtime.domain.api.Domain", false, false, false),
			new BasicInterfaceType("domain-config", "org.ow2.frascati.factory.runtime.domain.api.DomainConfig", false, false, false),
			new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", true, false, false),
			new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", true, false, false),
			new BasicInterfaceType("juliac", "org.ow2.frascati.factory.generate.runtime.RuntimeGenerate", true, false, false),
			new BasicInterfaceType("binding", "org.objectweb.fractal.bf.BindingFactory", true, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return DomainManager.class.getName();
	}

	public Object newFcContent()
	{
		return new DomainManager();
	}

	/** The domain-frascati interface goes through the life-cycle aware interceptor. */
	protected Object newFcInterceptor(InterfaceType it) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		// Only calls through "domain-frascati" pass through DomainInterceptorLCb56bb98SCACCIntent;
		// every other interface gets the interceptor the superclass chooses.
		return it.getFcItfName().equals("domain-frascati") ? new DomainInterceptorLCb56bb98SCACCIntent() : super.newFcInterceptor(it);
	}
}

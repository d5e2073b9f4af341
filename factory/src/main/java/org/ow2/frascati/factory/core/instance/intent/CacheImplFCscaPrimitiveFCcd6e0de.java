/*
 * Julia factory describing and instantiating a primitive whose content is a CacheImpl, serving
 * Cache and depending on the domain's CompositeDomain and on a loader Manager.
 */
package org.ow2.frascati.factory.core.instance.intent;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link CacheImpl}.
 */
public class CacheImplFCscaPrimitiveFCcd6e0de extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		// Both client references are required and single, named as the content's @Reference
		// fields.
		return newFcType(new BasicInterfaceType("cache", "org.ow2.frascati.factory.core.instance.intent.Cache", false, false, false),
			new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", true, false, false),
			new BasicInterfaceType("loader", "org.ow2.frascati.factory.core.dispatcher.Manager", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return CacheImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new CacheImpl();
	}
}

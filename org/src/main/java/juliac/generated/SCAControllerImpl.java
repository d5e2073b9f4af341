/*
 * Keeps all state in the InitializationContext given to initFcController, whose type, content and
 * interface maps it reads and extends, so that call must come first. Binding sets the delegate of
 * the interceptor behind the named interface. A name like "refs-a" under a collection "refs" first
 * gets a new interface pair. For a primitive, bindFc then pushes the bound interface into the
 * content, either through the content's own BindingController or through @Reference members.
 * Properties are kept raw for getValue and, for a primitive, converted and written into @Property
 * members. Intent handlers go to each distinct TinfiComponentInterceptor behind the interfaces.
 */
package juliac.generated;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.api.control.IllegalContentException;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.osoa.sca.annotations.Context;
import org.osoa.sca.annotations.Property;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.control.component.ReconfigurableComponentContext;
import org.ow2.frascati.tinfi.control.intent.IntentHandler;
import org.ow2.frascati.tinfi.control.intent.SCABasicIntentController;
import org.ow2.frascati.tinfi.control.property.SCAPropertyController;

/**
 * The component, name, super, content, binding, property, intent and component context
 * controllers of both membranes. A primitive's references and properties are also injected into
 * its content.
 */
public class SCAControllerImpl implements Component, NameController, SuperControllerNotifier, ContentController, BindingController, SCAPropertyController, SCABasicIntentController, ReconfigurableComponentContext, Controller
{
	/**
	 * When true, bindFc accepts server interfaces and skips injecting into content; the flag is
	 * also passed to scaMembrane.newFcInterfaces.
	 */
	private final boolean composite;
	private InitializationContext ic;
	private String name;
	/**
	 * One entry per addedToFc call; removedFromFc drops the first matching entry.
	 */
	private final List<Component> supers = new ArrayList<Component>();
	private final List<Component> subs = new ArrayList<Component>();
	/**
	 * Insertion order makes listFc list bound names in the order they were first bound.
	 */
	private final Map<String, Object> bindings = new LinkedHashMap<String, Object>();
	/**
	 * Raw values as passed to setValue; getValue returns them unconverted.
	 */
	private final Map<String, Object> values = new HashMap<String, Object>();

	SCAControllerImpl(boolean composite)
	{
		this.composite = composite;
	}

	/** Also gives this context to the content's fields annotated with @Context. */
	public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException
	{
		this.ic = ic;
		// Walks the content class and each superclass up to Object, setting @Context fields of any
		// visibility; null content starts at Object, so nothing is set.
		for (Class<?> c = ic.content == null ? Object.class : ic.content.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.isAnnotationPresent(Context.class))
				{
					try
					{
						f.setAccessible(true);
						f.set(ic.content, this);
					}
					catch (Exception e)
					{
						throw new ChainedInstantiationException(e, this, "cannot set the context " + f);
					}
				}
	}

	public Component getFcComponent()
	{
		return this;
	}

	/** The content of a primitive, null for a composite. */
	public Object getFcContent()
	{
		return ic.content;
	}

	// Component

	public Type getFcType()
	{
		// Interfaces whose object is itself a Controller are left out, so the reported type lists
		// only business interfaces.
		List<InterfaceType> l = new ArrayList<InterfaceType>();
		for (InterfaceType it : ((ComponentType) ic.type).getFcInterfaceTypes())
			if (!(ic.interfaces.get(it.getFcItfName()) instanceof Controller))
				l.add(it);
		try
		{
			return new BasicComponentType(l.toArray(new InterfaceType[0]));
		}
		catch (org.objectweb.fractal.api.factory.InstantiationException e)
		{
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
		}
	}

	public Object[] getFcInterfaces()
	{
		return ic.interfaces.values().toArray();
	}

	public Object getFcInterface(String itf) throws NoSuchInterfaceException
	{
		return get(ic.interfaces, itf);
	}

	/**
	 * A missing name and a name mapped to null both raise NoSuchInterfaceException.
	 */
	private static Object get(Map<?, ?> m, String itf) throws NoSuchInterfaceException
	{
		Object o = m.get(itf);
		if (o == null)
			throw new NoSuchInterfaceException(itf);
		return o;
	}

	// NameController

	public String getFcName()
	{
		return name;
	}

	public void setFcName(String name)
	{
		this.name = name;
	}

	// SuperControllerNotifier

	public Component[] getFcSuperComponents()
	{
		return supers.toArray(new Component[0]);
	}

	public void addedToFc(Component parent)
	{
		supers.add(parent);
	}

	public void removedFromFc(Component parent)
	{
		supers.remove(parent);
	}

	// ContentController

	public Object[] getFcInternalInterfaces()
	{
		return ic.internalInterfaces.values().toArray();
	}

	public Object getFcInternalInterface(String itf) throws NoSuchInterfaceException
	{
		return get(ic.internalInterfaces, itf);
	}

	public synchronized Component[] getFcSubComponents()
	{
		return subs.toArray(new Component[0]);
	}

	public synchronized void addFcSubComponent(Component c) throws IllegalContentException
	{
		// Adding a component twice is refused; the child must implement SuperControllerNotifier,
		// and it records this controller as a parent.
		if (subs.contains(c))
			throw new IllegalContentException("already a sub-component");
		subs.add(c);
		((SuperControllerNotifier) c).addedToFc(this);
	}

	public synchronized void removeFcSubComponent(Component c) throws IllegalContentException
	{
		// Removes only the first occurrence and notifies the child only when one was found.
		if (!subs.remove(c))
			throw new IllegalContentException("not a sub-component");
		((SuperControllerNotifier) c).removedFromFc(this);
	}

	// BindingController

	public String[] listFc()
	{
		// Bound names come first, then unbound single client interfaces from the type; collection
		// members appear only once bound under their full names.
		List<String> l = new ArrayList<String>(bindings.keySet());
		for (InterfaceType it : ((ComponentType) getFcType()).getFcInterfaceTypes())
			if (it.isFcClientItf() && !it.isFcCollectionItf() && !l.contains(it.getFcItfName()))
				l.add(it.getFcItfName());
		return l.toArray(new String[0]);
	}

	public Object lookupFc(String itf)
	{
		return bindings.get(itf);
	}

	/**
	 * Sets the delegate of the interceptor behind the interface pair. A primitive also gets the
	 * client interface injected into its content; a collection reference gets a new interface
	 * for each name that begins with its own.
	 */
	public void bindFc(String itf, Object target) throws NoSuchInterfaceException, IllegalBindingException
	{
		Object o = ic.interfaces.get(itf);
		InterfaceType it = null;
		// A collection matches when its name plus "-" starts the requested name, so "refs-a"
		// matches "refs"; if several match, the last in type order wins.
		for (InterfaceType t : ((ComponentType) ic.type).getFcInterfaceTypes())
			if (t.isFcCollectionItf() && itf.startsWith(t.getFcItfName() + "-"))
				it = t;
		if (o == null)
		{
			// Only collection members are created on demand; other unknown names fail.
			if (it == null)
				throw new NoSuchInterfaceException(itf);
			try
			{
				// Clones the interceptor behind the collection's base interface so each member has
				// its own delegate.
				Interceptor intercept = (Interceptor) ((Interceptor) ((ComponentInterface) ic.interfaces.get(it.getFcItfName())).getFcItfImpl()).clone();
				// Index 0 is the external interface, index 1 the internal one or null.
				Object[] itfs = scaMembrane.newFcInterfaces(this, it, itf, null, composite, intercept);
				o = itfs[0];
				ic.interfaces.put(itf, o);
				if (itfs[1] != null)
					ic.internalInterfaces.put(itf, itfs[1]);
			}
			catch (org.objectweb.fractal.api.factory.InstantiationException e)
			{
				throw new IllegalBindingException(e.getMessage());
			}
		}
		else if (!composite && !((InterfaceType) ((Interface) o).getFcItfType()).isFcClientItf())
			throw new IllegalBindingException(itf + " is a server interface");
		((Interceptor) ((ComponentInterface) o).getFcItfImpl()).setFcItfDelegate(target);
		bindings.put(itf, target);
		if (!composite)
			inject(itf, target == null ? null : o, it);
	}

	public void unbindFc(String itf) throws NoSuchInterfaceException, IllegalBindingException
	{
		if (!bindings.containsKey(itf))
			throw new IllegalBindingException(itf + " is not bound");
		// Reuses bindFc with null to clear the delegate and the injected member, then drops the
		// entry bindFc has just written.
		bindFc(itf, null);
		bindings.remove(itf);
	}

	private void inject(String itf, Object o, InterfaceType collection) throws IllegalBindingException
	{
		Object content = ic.content;
		try
		{
			// A content that implements BindingController handles binding itself; annotations are
			// then ignored.
			if (content instanceof BindingController)
			{
				if (o == null)
					((BindingController) content).unbindFc(itf);
				else
					((BindingController) content).bindFc(itf, o);
				return;
			}
			if (content == null)
				return;
			if (o != null)
			{
				// When a class named after the signature plus FcSR loads, for example
				// x.ServiceFcSR for x.Service, the interface is wrapped in it through its (Class,
				// signature) constructor.
				String sig = ((InterfaceType) ((Interface) o).getFcItfType()).getFcItfSignature();
				Class<?> sr = scaMembrane.load(sig + "FcSR");
				if (sr != null)
					o = sr.getConstructor(Class.class, scaMembrane.loadFc(sig)).newInstance(scaMembrane.loadFc(sig), o);
			}
			// A collection member is stored under its suffix: "refs-a" in collection "refs"
			// becomes key "a".
			String key = collection == null ? itf : collection.getFcItfName();
			AccessibleObject m = member(content.getClass(), key, Reference.class);
			// A content with no matching member gets nothing injected, and the binding still
			// succeeds.
			if (m == null)
				return;
			if (collection != null)
			{
				// A collection member must be a field holding a Map; a null field first gets a new
				// HashMap.
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) ((Field) m).get(content);
				if (map == null)
					((Field) m).set(content, map = new HashMap<String, Object>());
				if (o == null)
					map.remove(itf.substring(key.length() + 1));
				else
					map.put(itf.substring(key.length() + 1), o);
			}
			else
				set(content, m, o);
		}
		catch (Exception e)
		{
			throw new IllegalBindingException("cannot inject " + itf + ": " + e);
		}
	}

	/** The field or setter of the content's class annotated with that name, or named so. */
	static AccessibleObject member(Class<?> c, String name, Class<? extends java.lang.annotation.Annotation> a)
	{
		// Subclasses are searched before superclasses, fields before methods, so the most derived
		// match wins; annotated methods count only with exactly one parameter.
		for (; c != null && c != Object.class; c = c.getSuperclass())
		{
			List<AccessibleObject> l = new ArrayList<AccessibleObject>(List.of(c.getDeclaredFields()));
			l.addAll(List.of(c.getDeclaredMethods()));
			for (AccessibleObject m : l)
			{
				java.lang.annotation.Annotation an = m.getAnnotation(a);
				if (an == null || (m instanceof Method && ((Method) m).getParameterCount() != 1))
					continue;
				// Callers pass only Reference or Property, so the annotation is one of the two.
				String n = an instanceof Reference ? ((Reference) an).name() : ((Property) an).name();
				String own = ((Member) m).getName();
				// A setter's own name loses "set" and its next letter is lowercased, so an unnamed
				// @Property on setMaxSize matches "maxSize".
				if (m instanceof Method && own.startsWith("set"))
					own = Character.toLowerCase(own.charAt(3)) + own.substring(4);
				if (name.equals(n.isEmpty() ? own : n))
				{
					m.setAccessible(true);
					return m;
				}
			}
		}
		return null;
	}

	static void set(Object content, AccessibleObject m, Object value) throws Exception
	{
		if (m instanceof Field)
			((Field) m).set(content, value);
		else
			((Method) m).invoke(content, value);
	}

	// SCAPropertyController

	public void setValue(String name, Object value)
	{
		// The value is recorded even when the content is null or has no matching member.
		values.put(name, value);
		Object content = ic.content;
		if (content == null)
			return;
		AccessibleObject m = member(content.getClass(), name, Property.class);
		if (m == null)
			return;
		// The target type comes from the field or from the setter's single parameter.
		Class<?> type = m instanceof Field ? ((Field) m).getType() : ((Method) m).getParameterTypes()[0];
		try
		{
			set(content, m, convert(value, type));
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("cannot set the property " + name + ": " + e, e);
		}
	}

	/** A string value converted to the type of the field: a primitive, its wrapper, or a class with a String constructor. */
	static Object convert(Object value, Class<?> type) throws Exception
	{
		// Non-strings, and strings for a String or Object member, pass through unchanged.
		if (!(value instanceof String) || type.isInstance(value))
			return value;
		String s = ((String) value).trim();
		// A char takes the first character of the trimmed text; empty text throws, and setValue
		// reports it as IllegalArgumentException.
		if (type == char.class || type == Character.class)
			return s.charAt(0);
		// Primitives are mapped to their wrappers, so for int the text "42" goes to
		// Integer.valueOf.
		if (type.isPrimitive())
			type = java.lang.invoke.MethodType.methodType(type).wrap().returnType();
		try
		{
			// A static valueOf(String), which enums also have, is tried first; the String
			// constructor is the fallback.
			return type.getMethod("valueOf", String.class).invoke(null, s);
		}
		catch (NoSuchMethodException e)
		{
			return type.getConstructor(String.class).newInstance(s);
		}
	}

	public Object getValue(String name)
	{
		return values.get(name);
	}

	// SCABasicIntentController

	public void addFcIntentHandler(IntentHandler handler)
	{
		// Each distinct interceptor gets the handler once, even when it sits behind several
		// interfaces.
		for (Object c : interceptors())
			((TinfiComponentInterceptor<?>) c).addFcIntentHandler(handler);
	}

	public void addFcIntentHandler(IntentHandler handler, String itf) throws NoSuchInterfaceException
	{
		// Fails when the interface exists but is not backed by a TinfiComponentInterceptor.
		Object o = getFcInterface(itf);
		if (!(o instanceof ComponentInterface) || !(((ComponentInterface) o).getFcItfImpl() instanceof TinfiComponentInterceptor))
			throw new NoSuchInterfaceException(itf);
		((TinfiComponentInterceptor<?>) ((ComponentInterface) o).getFcItfImpl()).addFcIntentHandler(handler);
	}

	private Collection<Object> interceptors()
	{
		List<Object> l = new ArrayList<Object>();
		for (Object o : ic.interfaces.values())
			if (o instanceof ComponentInterface && ((ComponentInterface) o).getFcItfImpl() instanceof TinfiComponentInterceptor && !l.contains(((ComponentInterface) o).getFcItfImpl()))
				l.add(((ComponentInterface) o).getFcItfImpl());
		return l;
	}

	@Override
	public String toString()
	{
		return "component " + name;
	}
}

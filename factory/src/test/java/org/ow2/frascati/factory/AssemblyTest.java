/*
 * Tests check the component trees that FrascatiRuntime and FrascatiDomain build, and the generated
 * composite classes. Each tree test finds sub-components by name with child and path, and checks a
 * binding by comparing lookupFc on the client side with getFcInterface on the server side by
 * identity. It then starts the root and checks the STARTED state. The composite test wraps lambdas
 * as primitive content and binds them inside generated composites. It calls through the
 * composite's own interface, so any intent handler added to its sca-intent-controller sees the
 * call.
 */
package org.ow2.frascati.factory;

import static org.junit.Assert.*;

import juliac.generated.scaCompositeFC181e37c0;
import juliac.generated.scaCompositeFCd818a4af;
import juliac.generated.scaPrimitive;

import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.core.dispatcher.Manager;
import org.ow2.frascati.factory.core.instance.assembly.ScaAssembly;
import org.ow2.frascati.tinfi.control.intent.SCABasicIntentController;

public class AssemblyTest {

    /**
     * Searches only the direct sub-components; the first with an equal name wins, and when none
     * matches the test fails with an AssertionError.
     */
    static Component child(Component parent, String name) throws Exception {
        for (Component c : Fractal.getContentController(parent).getFcSubComponents())
            if (Fractal.getNameController(c).getFcName().equals(name))
                return c;
        throw new AssertionError("no sub-component " + name);
    }

    /**
     * Descends one level per name, so path(a, x, y) is child(child(a, x), y); an empty name list
     * returns c itself.
     */
    static Component path(Component c, String... names) throws Exception {
        for (String n : names)
            c = child(c, n);
        return c;
    }

    @Test
    public void runtimeTreeIsBoundAndStarts() throws Exception {
        Component root = new FrascatiRuntime().newFcInstance();
        Component af = child(root, "org.ow2.frascati.factory.AssemblyFactory");
        Component tinfi = child(root, "tinfi");
        // Identity check: the root's juliac binding resolves to the very interface object that
        // tinfi serves.
        assertSame(tinfi.getFcInterface("juliac"), Fractal.getBindingController(root).lookupFc("juliac"));
        Component impl = path(af, "org.ow2.frascati.factory.core.instance.Instance", "org.ow2.frascati.factory.core.instance.implementation.Implementation");
        assertSame(child(impl, "spring").getFcInterface("implementation"), Fractal.getBindingController(child(impl, "switcher")).lookupFc("implementations-spring"));
        // The spring factory reaches the runtime through the implementation composite's internal
        // interface, not through a sibling.
        assertSame(Fractal.getContentController(impl).getFcInternalInterface("runtime"), Fractal.getBindingController(child(impl, "spring")).lookupFc("generic-factory"));
        Component parser = child(af, "org.ow2.frascati.factory.core.parser.Parser");
        assertSame(child(parser, "model").getFcInterface("model"), Fractal.getBindingController(child(parser, "resolver")).lookupFc("resolve"));
        Fractal.getLifeCycleController(root).startFc();
        // Checked three levels down to show that starting the root reaches nested composites.
        assertEquals(LifeCycleController.STARTED, Fractal.getLifeCycleController(child(parser, "resolver")).getFcState());
        assertEquals(LifeCycleController.STARTED, Fractal.getLifeCycleController(root).getFcState());
    }

    @Test
    public void domainTreeIsBoundAndStarts() throws Exception {
        Component root = new FrascatiDomain().newFcInstance();
        Component frontend = child(root, "frontend");
        Component runtime = child(root, "org.ow2.frascati.factory.FrascatiRuntime");
        BindingController bc = Fractal.getBindingController(frontend);
        for (String itf : new String[] {"load", "juliac", "binding", "runtime", "domain-management"})
            assertSame(runtime.getFcInterface(itf), bc.lookupFc(itf));
        assertSame(frontend.getFcInterface("domain-frascati"), Fractal.getBindingController(root).lookupFc("domain"));
        Fractal.getLifeCycleController(root).startFc();
        assertEquals(LifeCycleController.STARTED, Fractal.getLifeCycleController(frontend).getFcState());
    }

    /** A primitive serving one interface with the given content. */
    static Component primitive(final String name, final Class<?> signature, final Object content) throws Exception {
        // The content is given to newFcInstance directly, so no newFcContent override is needed
        // and the content description stays null.
        return new scaPrimitive() {
            public Type getFcInstanceType() {
                return newFcType(new BasicInterfaceType(name, signature.getName(), false, false, false));
            }

            public Object getFcContentDesc() {
                return null;
            }
        }.newFcInstance(content);
    }

    @Test
    public void generatedCompositesPassCallsThroughTheirInterceptors() throws Exception {
        final Component loaded = new scaCompositeFCd818a4af().newFcInstance();
        Component c = new scaCompositeFCd818a4af().newFcInstance();
        // Answers the marker component loaded for x and null for any other name.
        Component server = primitive("load", Manager.class, (Manager) name -> name.equals("x") ? loaded : null);
        Fractal.getContentController(c).addFcSubComponent(server);
        Fractal.getBindingController(c).bindFc("load", server.getFcInterface("load"));
        Fractal.getLifeCycleController(c).startFc();
        Manager load = (Manager) c.getFcInterface("load");
        assertSame(loaded, load.load("x"));
        final StringBuilder seen = new StringBuilder();
        ((SCABasicIntentController) c.getFcInterface("sca-intent-controller")).addFcIntentHandler(ijp -> {
            seen.append(ijp.getMethod().getName()).append(ijp.getArguments()[0]);
            // Replaces a null result with c, so a call that the server answers with null comes
            // back as the composite itself.
            return ijp.proceed() == null ? c : null;
        }, "load");
        assertSame(c, load.load("y"));
        // The handler ran once, for load with argument y: the method name followed by the first
        // argument.
        assertEquals("loady", seen.toString());

        Component c2 = new scaCompositeFC181e37c0().newFcInstance();
        Component assembler = primitive("assembly", ScaAssembly.class, (ScaAssembly) doc -> loaded);
        Fractal.getContentController(c2).addFcSubComponent(assembler);
        Fractal.getBindingController(c2).bindFc("assembly", assembler.getFcInterface("assembly"));
        ((SCABasicIntentController) c2.getFcInterface("sca-intent-controller")).addFcIntentHandler(ijp -> c2);
        // The handler answers c2 without proceeding, so the assembler's loaded is never reached.
        assertSame(c2, ((ScaAssembly) c2.getFcInterface("assembly")).assemble(null));
    }
}

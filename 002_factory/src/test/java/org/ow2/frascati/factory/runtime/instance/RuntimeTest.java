package org.ow2.frascati.factory.runtime.instance;

import static org.junit.Assert.*;

import bralara.generated.SCAControllerImpl;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.FrascatiDomain;
import org.ow2.frascati.factory.FrascatiRuntime;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.ow2.frascati.factory.generate.runtime.RuntimeGenerateFcSR;

public class RuntimeTest {

    public static class Hello implements Callable<String> {
        public String call() {
            return "hello";
        }
    }

    @Test
    public void createsPrimitivesOfClassNames() throws Exception {
        Component root = new FrascatiRuntime().newFcInstance();
        Fractal.getLifeCycleController(root).startFc();
        RuntimeFactory rf = (RuntimeFactory) root.getFcInterface("runtime");
        BasicComponentType type = new BasicComponentType(new BasicInterfaceType[] {new BasicInterfaceType("c", Callable.class.getName(), false, false, false)});
        Component c = rf.newFcInstance(type, "scaPrimitive", Hello.class.getName());
        Fractal.getLifeCycleController(c).startFc();
        assertEquals("hello", ((Callable<?>) c.getFcInterface("c")).call());
        assertNotNull(Fractal.getContentController(rf.newFcInstance(type, "scaComposite", null)));
        for (Object[] bad : new Object[][] {{"scaPrimitive", "no.Such"}, {"other", Hello.class.getName()}})
            try {
                rf.newFcInstance(type, bad[0], bad[1]);
                fail();
            } catch (InstantiationException e) {
            }
        Component frontend = null;
        for (Component s : Fractal.getContentController(new FrascatiDomain().newFcInstance()).getFcSubComponents())
            if (Fractal.getNameController(s).getFcName().equals("frontend"))
                frontend = s;
        Object content = ((SCAControllerImpl) frontend.getFcInterface("component")).getFcContent();
        java.lang.reflect.Field f = content.getClass().getDeclaredField("bralara");
        f.setAccessible(true);
        assertTrue(f.get(content) instanceof RuntimeGenerateFcSR);
    }
}

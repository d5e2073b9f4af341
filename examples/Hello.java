/** The example's component: says hello. */
public class Hello implements Runnable {
    public void run() {
        System.out.println("Hello from the example composite");
    }
}

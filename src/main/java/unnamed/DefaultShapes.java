package unnamed;

public abstract class DefaultShapes {
    /**
     * built once when the class loads, from a DefaultFactory of kind 5
     */
    public static final StaticProvider defaultInstance;

    static {
        DefaultFactory factory = new DefaultFactory((byte)5);
        defaultInstance = new StaticProvider(factory, (byte)0);
    }
}

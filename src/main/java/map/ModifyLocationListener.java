package map;

/**
 * Called after a new location fix, to refresh whatever shows or uses the position.
 */
public interface ModifyLocationListener {
    void modifyUI() throws Exception;
}

package p1;

/**
 * The call engine's video settings, as indexes into RtcConfigs: the mirror mode of the own and of
 * the peer's picture, and the encoding size. The defaults are the first entry of each.
 */
public class EngineConfig {
    private int localMirrorIndex;
    private int remoteMirrorIndex;
    private int dimensionIndex;

    public int localMirrorIndex() {
        return localMirrorIndex;
    }

    public int remoteMirrorIndex() {
        return remoteMirrorIndex;
    }

    public int dimensionIndex() {
        return dimensionIndex;
    }
}

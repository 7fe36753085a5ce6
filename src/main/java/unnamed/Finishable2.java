package unnamed;

public interface Finishable2 {
    void onFinished();
}

package app.engine;

public final class IndexedKeyIterator extends IndexedIterator {
    public final IndexedHashMap keys;

    public IndexedKeyIterator(IndexedHashMap map) {
        super(map);
        this.keys = map;
    }

    @Override
    public final Object elementAt(int i) {
        return IndexedHashMap.keyAt(this.keys, i);
    }
}

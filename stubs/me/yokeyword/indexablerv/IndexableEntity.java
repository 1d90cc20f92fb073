// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): the entity interface
// IndexableEntity.
package me.yokeyword.indexablerv;

/**
 * An entry of the indexed list. The list groups entries by getFieldIndexBy() and hands the index
 * string back through setFieldPinyinIndexBy.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}

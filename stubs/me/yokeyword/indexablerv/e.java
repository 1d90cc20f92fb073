// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): the entity interface
// IndexableEntity, under the obfuscated name the code uses.
package me.yokeyword.indexablerv;

/**
 * An entry of the indexed list. The list groups entries by getFieldIndexBy() and hands the index
 * string back through setFieldPinyinIndexBy.
 */
public interface e {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}

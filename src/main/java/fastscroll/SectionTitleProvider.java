package fastscroll;

/**
 * Gives the title of the section a list position belongs to, shown beside a fast scroll handle.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}

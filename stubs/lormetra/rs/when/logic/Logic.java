// Stand-in for lormetra's Logic: registers a group of rules when logic() is called.
package lormetra.rs.when.logic;

public interface Logic {
    void logic();
}

// Stand-in for lormetra's InvalidateMenus event: asks for the options menu of the current activity to be rebuilt.
package lormetra.rs.when.robo.act.event;

public class InvalidateMenus {
}

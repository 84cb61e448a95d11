/*
 * Mutable result holder that client1.submit fills from the server's reply.
 */
package chen.NetRanks;

public class Submit_Struct {
	public long count = -1;
	public boolean breakrecord = false;
	
	public Submit_Struct() {		
	}
}

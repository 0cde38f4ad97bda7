Press any key
Continue
One player
Two players
Editor
Options
More
Sound
Vibration
Language
Yes
No
Controls
How to play
Statistics
About
More games
Classic
Imhotep
Dynasty
Fortress
Crossfire
Pyramids
Djed's gate
Open field
The classic opening: the Pharaohs behind their Obelisks, the Djeds in the middle.
The Djeds forward and the Pyramids spread wide.
The Pharaoh off to one side, guarded by a tight group.
A walled Pharaoh and a long way round for the beams.
Pieces in the centre: the beams cross early.
The Pharaoh in a corner behind a line of Pyramids.
Two Djeds guard the middle of the board.
An open board with room to move.
A board of your own: confirm to edit it.
Saved game
Tutorial
Scribe
Priest
Pharaoh
The Scribe plays any legal action, only careful not to hit its own Pharaoh.
The Priest aims its beam at your pieces and keeps its Pharaoh out of your beam.
The Pharaoh looks ahead at your best reply before it plays.
Desert
Night
Nile
Your turn
Computer's turn
English
Español
Français
Deutsch
Italiano
Português
Loading...
Up
Down
Right
Left
Fire
Arrows or 2, 4, 6, 8 move the cursor. Fire or 5 chooses one of your pieces, then its action: the arrows step through the moves and turns it can make, fire plays it. The right soft key goes back or pauses the game.
Khet, the laser game. Move, turn and swap your pieces so that your Sphinx's beam removes the other Pharaoh. Version 1.0
Moves
Time played
Wins
Draws

Pieces removed
Time played
Pauses
Games started
Boards won
Turns
Pharaoh level wins
Swaps
Games won
Best time
Wins under 5 min
Win streak
Totals
Paused
Resume
Options
Leave game
You win!
You lose
Draw
Fire: choose one of your pieces. Back: pause.
Arrows: choose the action. Fire: play it. Back: cancel.
Turn left
Turn right
Swap
Other player's turn
The goal
The pieces
Your turn
The beam
Hits
The end
Each side has a Pharaoh. Remove the other side's Pharaoh with your beam and you win; lose your own and you lose. You play the pieces without a frame.
A Pyramid has a mirror on one diagonal; a hit on its other two sides removes it. A Djed is a mirror on both sides and is never removed. An Obelisk has no mirror; a pair loses its top one when hit. The Sphinx fires your beam.
Each turn, move one of your pieces a square in any direction to an empty square, or turn it a quarter left or right. A Djed may instead swap places with a Pyramid or Obelisk next to it. Some edge squares are kept for one side.
After your action your Sphinx fires. The beam runs straight and turns at each mirror it meets, until it leaves the board or meets a piece it cannot turn off.
The piece the beam hits is removed, whatever its side. Here your beam turns twice and hits the back of the other side's Pyramid.
The game ends when a Pharaoh is hit. After 100 turns in a row with no piece removed it is a draw.











Would you like to see how to play first? Confirm shows the tutorial; back starts the game.
Custom 1
Custom 2
Custom 3

Move
Rotate
Delete
Arrows move the cursor; fire edits the square. The left soft key renames and saves the board.
Choose what to do with this piece.
Arrows move the piece and its partner; fire ends.
Choose a piece to place; its partner goes on the mirrored square.
Left and right turn the piece and its partner; fire ends.
Discard the changes?
Board name
Keys 2 to 9 type letters; press again for the next one. # deletes, the left soft key saves.
Create game
Join game
Create a game on this phone and wait, or join a game created on another phone nearby.
Creating the game...
Waiting for the other phone...
The game could not be created.
Connection error.
Communication error.
Unknown error.
The game was closed.
The other phone does not answer.
Sending the board...
Searching for games...
No games found.
The search could not start.
Communication error.
Unknown error.
Waiting for the board...

Theme




Losses
Games left
Pieces lost
Pharaoh level losses
Wins over 15 min






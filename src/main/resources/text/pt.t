Pressione qualquer tecla
Continuar
Um jogador
Dois jogadores
Editor
Opções
Mais
Som
Vibração
Idioma
Sim
Não
Controles
Como jogar
Estatísticas
Sobre
Mais jogos
Clássico
Imhotep
Dinastia
Fortaleza
Fogo cruzado
Pirâmides
Portão do Djed
Campo aberto
A abertura clássica: os Faraós atrás dos seus Obeliscos, os Djed no meio.
Os Djed à frente e as Pirâmides bem espalhadas.
O Faraó de um lado, guardado por um grupo compacto.
Um Faraó entre muralhas e um longo desvio para os raios.
Peças no centro: os raios se cruzam cedo.
O Faraó em um canto, atrás de uma fileira de Pirâmides.
Dois Djed protegem o meio do tabuleiro.
Um tabuleiro aberto, com espaço para se mover.
Um tabuleiro só seu: confirme para editá-lo.
Partida salva
Tutorial
Escriba
Sacerdote
Faraó
O Escriba joga qualquer ação válida, só tomando cuidado para não atingir o próprio Faraó.
O Sacerdote mira o raio nas suas peças e mantém o Faraó dele fora do seu raio.
O Faraó prevê a sua melhor resposta antes de jogar.
Deserto
Noite
Nilo
Sua vez
Vez do computador
English
Español
Français
Deutsch
Italiano
Português
Carregando...
Cima
Baixo
Direita
Esquerda
Fogo
As setas ou 2, 4, 6, 8 movem o cursor. Fogo ou 5 escolhe uma das suas peças e depois a ação: as setas percorrem os movimentos e giros possíveis, fogo a executa. A tecla de seleção direita volta ou pausa o jogo.
Khet, o jogo de laser. Mova, gire e troque as suas peças para que o raio da sua Esfinge elimine o Faraó adversário. Versão 1.0
Jogadas
Tempo de jogo
Vitórias
Empates

Peças eliminadas
Tempo de jogo
Pausas
Partidas iniciadas
Tabuleiros vencidos
Giros
Vitórias (Faraó)
Trocas
Partidas vencidas
Melhor tempo
Vitórias < 5 min
Vitórias seguidas
Totais
Pausa
Retomar
Opções
Sair da partida
Você venceu!
Você perdeu
Empate
Fogo: escolher uma das suas peças. Voltar: pausa.
Setas: escolher a ação. Fogo: jogar. Voltar: cancelar.
Girar à esquerda
Girar à direita
Trocar
Vez do adversário
O objetivo
As peças
Sua vez
O raio
Os acertos
O fim
Cada lado tem um Faraó. Elimine o Faraó adversário com o seu raio e você vence; perca o seu e você perde. Você joga com as peças sem moldura.
Uma Pirâmide tem um espelho em uma diagonal; um acerto nos outros dois lados a elimina. Um Djed é um espelho dos dois lados e nunca é eliminado. Um Obelisco não tem espelho; um par perde o de cima quando é atingido. A Esfinge dispara o seu raio.
A cada turno, mova uma das suas peças uma casa em qualquer direção para uma casa vazia, ou gire-a um quarto de volta para a esquerda ou para a direita. Em vez disso, um Djed pode trocar de lugar com uma Pirâmide ou um Obelisco vizinho. Algumas casas da borda são reservadas a um dos lados.
Depois da sua ação, a sua Esfinge dispara. O raio segue em linha reta e muda de direção em cada espelho que encontra, até sair do tabuleiro ou encontrar uma peça que não consegue desviá-lo.
A peça atingida pelo raio é eliminada, seja de que lado for. Aqui o seu raio muda de direção duas vezes e atinge a parte de trás da Pirâmide adversária.
A partida termina quando um Faraó é atingido. Após 100 turnos seguidos sem nenhuma peça eliminada, dá empate.











Quer ver primeiro como se joga? Confirmar mostra o tutorial; voltar inicia a partida.
Pessoal 1
Pessoal 2
Pessoal 3

Mover
Girar
Remover
As setas movem o cursor; fogo edita a casa. A tecla de seleção esquerda renomeia e salva o tabuleiro.
Escolha o que fazer com esta peça.
As setas movem a peça e o seu par; fogo termina.
Escolha uma peça para colocar; o seu par vai para a casa espelhada.
Esquerda e direita giram a peça e o seu par; fogo termina.
Descartar as alterações?
Nome do tabuleiro
As teclas 2 a 9 digitam letras; pressione de novo para a próxima. # apaga, a tecla de seleção esquerda salva.
Criar partida
Entrar em partida
Crie uma partida neste telefone e aguarde, ou entre em uma partida criada em outro telefone próximo.
Criando a partida...
Aguardando o outro telefone...
Não foi possível criar a partida.
Erro de conexão.
Erro de comunicação.
Erro desconhecido.
A partida foi encerrada.
O outro telefone não responde.
Enviando o tabuleiro...
Procurando partidas...
Nenhuma partida encontrada.
Não foi possível iniciar a busca.
Erro de comunicação.
Erro desconhecido.
Aguardando o tabuleiro...

Tema




Derrotas
Partidas abandonadas
Peças perdidas
Derrotas (Faraó)
Vitórias > 15 min






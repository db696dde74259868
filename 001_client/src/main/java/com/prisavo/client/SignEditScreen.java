/*
 * Screen that edits the four text lines of a sign. The constructor copies the sign's messages into
 * a local array, init marks the sign not editable and binds a text editor to the current row so
 * each change is mirrored onto the sign, and render draws the sign model, the lines, a blinking
 * cursor and any selection. When the screen is removed the four lines are sent over the connection
 * and the sign is made editable again.
 */
package com.prisavo.client;

import java.util.stream.IntStream;

public final class SignEditScreen extends Screen2 {
   private TextEditor editor;
   private final SignBlockEntity screen;
   private final String[] lines;
   private int ticks;
   /**
    * Row 0 to 3 that the editor reads and writes; every change to it is masked with 3 to stay in
    * range.
    */
   private int cursorRow;
   private WoodType previewModel;
   private StickItemRenderer signRenderer;

   public SignEditScreen(SignBlockEntity sign, boolean filtered) {
      super(new TranslatableComponent("sign.edit"));
      // Reads each of the four rows with the filtered flag and stores them as plain strings.
      this.lines = IntStream.range(0, 4).mapToObj((i) -> {
         return sign.getMessage(i, filtered);
      }).map(TextNode::getString).toArray((size) -> {
         return new String[size];
      });
      this.screen = sign;
   }

   @Override
   public void onClose() {
      this.closeScreen();
   }

   @Override
   public void removed() {
      minecraft.keyboardHandler.setSendRepeatsToGui(false);
      LevelData handler = minecraft.getConnection();
      // Without a connection the edits are not sent, but the sign is still made editable.
      if (handler != null) {
         handler.send(new SignUpdatePacket(this.screen.getPos(), this.lines[0], this.lines[1], this.lines[2], this.lines[3]));
      }

      this.screen.setEditable(true);
   }

   @Override
   public void tick() {
      ++this.ticks;
      // Closes the screen as soon as the sign's type no longer accepts its block state.
      if (!this.screen.getType().isValidState(this.screen.getBlockState())) {
         this.closeScreen();
      }

   }

   private void closeScreen() {
      this.screen.tick();
      minecraft.setScreen((Screen2)null);
   }

   @Override
   public void init() {
      minecraft.keyboardHandler.setSendRepeatsToGui(true);
      this.addWidget(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 120, 200, 20, ComponentFactory.DONE, (button) -> {
         this.closeScreen();
      }));
      this.screen.setEditable(false);
      // Getter and setter always act on the current cursorRow, so switching rows redirects edits
      // without a new editor.
      this.editor = new TextEditor(() -> {
         return this.lines[this.cursorRow];
      }, (value) -> {
         this.lines[this.cursorRow] = value;
         this.screen.setSameMessage(this.cursorRow, new PlainTextComponent(value));
      }, TextEditor.createClipboardGetter(minecraft), TextEditor.createClipboardSetter(minecraft), (lines) -> {
         // Rejects any edit whose line would be wider than 90 font units.
         return minecraft.font.getWidth(lines) <= 90;
      });
      this.previewModel = SignRenderer.getSignType(this.screen.getBlockState().getBlock());
      this.signRenderer = SignRenderer.createSignModel(minecraft.getEntityModels(), this.previewModel);
   }

   @Override
   public void render(PoseStack matrices, int mouseX, int mouseY, float delta) {
      DirectionVectors.clearTop();
      this.renderBackground(matrices);
      this.drawCenteredText(matrices, this.font, this.title, this.width / 2, 40, 16777215);
      matrices.pushPose();
      matrices.translate((double)(this.width / 2), 0.0D, 50.0D);
      float f = 93.75F;
      matrices.scale(93.75F, -93.75F, 93.75F);
      matrices.translate(0.0D, -1.3125D, 0.0D);
      boolean bl = this.screen.getBlockState().getBlock() instanceof SignPostBlock;
      // Signs whose block is not a SignPostBlock are moved a further -0.3125 and drawn without the
      // stick part.
      if (!bl) {
         matrices.translate(0.0D, -0.3125D, 0.0D);
      }

      // cursor blinks every 6 ticks
      boolean bl2 = this.ticks / 6 % 2 == 0;
      float lineScale = 0.6666667F;
      matrices.pushPose();
      matrices.scale(0.6666667F, -0.6666667F, -0.6666667F);
      RenderBufferManager vertexConsumerProvider = minecraft.getRenderBuffers().getBlockCache();
      BufferBuilder vertexConsumer = SignModelHelper.getTextureId(this.previewModel).getVertexConsumer(vertexConsumerProvider, this.signRenderer::getRenderType);
      this.signRenderer.stickPart.visible = bl;
      this.signRenderer.modelRoot.render(matrices, vertexConsumer, 15728880, DynamicLightTexture.DEFAULT_LIGHT);
      matrices.popPose();
      float textScale = 0.010416667F;
      matrices.translate(0.0D, (double)0.3333333432674408F, (double)0.046666666865348816F);
      matrices.scale(0.010416667F, -0.010416667F, 0.010416667F);
      int i = this.screen.getColor().getTextureColor();
      int j = this.editor.getCursor();
      int k = this.editor.getSelectionAnchor();
      // Vertical offset of the cursor row: rows are 10 units apart and centred, e.g. row 1 of 4
      // gives 10 - 20 = -10.
      int l = this.cursorRow * 10 - this.lines.length * 5;
      Matrix4 matrix4f = matrices.last().pose();

      int o;
      for(o = 0; o < this.lines.length; ++o) {
         String string = this.lines[o];
         if (string != null) {
            if (this.font.isRightToLeft()) {
               string = this.font.mirror(string);
            }

            float x = (float)(-minecraft.font.getWidth(string) / 2);
            minecraft.font.draw(string, x, (float)(o * 10 - this.lines.length * 5), i, false, matrix4f, vertexConsumerProvider, false, 0, 15728880, false);
            // While the cursor is visible it is clamped to the line length before the text before
            // it is measured.
            if (o == this.cursorRow && j >= 0 && bl2) {
               int cursorWidth = minecraft.font.getWidth(string.substring(0, Math.max(Math.min(j, string.length()), 0)));
               int cursorX = cursorWidth - minecraft.font.getWidth(string) / 2;
               // At or past the end of the line the cursor is drawn as an underscore glyph; inside
               // the line it becomes a bar in the second pass.
               if (j >= string.length()) {
                  x = (float)cursorX;
                  minecraft.font.draw("_", x, (float)l, i, false, matrix4f, vertexConsumerProvider, false, 0, 15728880, false);
               }
            }
         }
      }

      // Flushes the batched text before the second pass draws the cursor bar and selection over
      // it.
      vertexConsumerProvider.flushAll();

      for(o = 0; o < this.lines.length; ++o) {
         String string2 = this.lines[o];
         if (string2 != null && o == this.cursorRow && j >= 0) {
            int p = minecraft.font.getWidth(string2.substring(0, Math.max(Math.min(j, string2.length()), 0)));
            int q = p - minecraft.font.getWidth(string2) / 2;
            if (bl2 && j < string2.length()) {
               // Draws the cursor as a bar one unit wide and ten units tall at the cursor's x.
               this.fill(matrices, q, l - 1, q + 1, l + 9, -16777216 | i);
            }

            // A selection exists when the anchor differs from the cursor; both ends are measured
            // from the line's centred start, e.g. cursor 2 and anchor 5 span characters 2 to 5.
            if (k != j) {
               int m = Math.min(j, k);
               int r = Math.max(j, k);
               int s = minecraft.font.getWidth(string2.substring(0, m)) - minecraft.font.getWidth(string2) / 2;
               int t = minecraft.font.getWidth(string2.substring(0, r)) - minecraft.font.getWidth(string2) / 2;
               int u = Math.min(s, t);
               int v = Math.max(s, t);
               VertexBuilder bufferBuilder = BufferPool.getInstance().getBuffer();
               RenderStateManager.setShader(GameRenderer::getPositionShader);
               RenderStateManager.disableTexture();
               // The highlight quad is drawn with an OR_REVERSE color logic op, which is turned
               // off again afterwards.
               RenderStateManager.enableColorLogicOp();
               RenderStateManager.logicOp(BlendState.OR_REVERSE);
               bufferBuilder.begin(DrawMode.QUADS, ShapeTables.POSITION_COLOR);
               bufferBuilder.vertex(matrix4f, (float)u, (float)(l + 9), 0.0F).createVertexPart(0, 0, 255, 255).endVertex();
               bufferBuilder.vertex(matrix4f, (float)v, (float)(l + 9), 0.0F).createVertexPart(0, 0, 255, 255).endVertex();
               bufferBuilder.vertex(matrix4f, (float)v, (float)l, 0.0F).createVertexPart(0, 0, 255, 255).endVertex();
               bufferBuilder.vertex(matrix4f, (float)u, (float)l, 0.0F).createVertexPart(0, 0, 255, 255).endVertex();
               bufferBuilder.finishPrimitive();
               BufferUploader.uploadOnRenderThread(bufferBuilder);
               RenderStateManager.disableColorLogicOp();
               RenderStateManager.enableTexture();
            }
         }
      }

      matrices.popPose();
      DirectionVectors.renderTop();
      super.render(matrices, mouseX, mouseY, delta);
   }

   @Override
   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      if (keyCode == 265) {
         // Key 265 steps to the previous row; the & 3 mask wraps it, e.g. 0 - 1 = -1, and -1 & 3 =
         // 3.
         this.cursorRow = this.cursorRow - 1 & 3;
         this.editor.setCursorToEnd();
         return true;
      } else if (keyCode != 264 && keyCode != 257 && keyCode != 335) {
         return this.editor.keyPressed(keyCode) ? true : super.keyPressed(keyCode, scanCode, modifiers);
      } else {
         // Masking wraps 3 + 1 = 4 back to 0, and the cursor is put at the end of the new row.
         this.cursorRow = this.cursorRow + 1 & 3;
         this.editor.setCursorToEnd();
         return true;
      }
   }

   @Override
   public boolean charTyped(char codePoint, int modifiers) {
      // Every typed character is handed to the editor and reported as handled regardless of what
      // the editor does with it.
      this.editor.insertChar(codePoint);
      return true;
   }
}
